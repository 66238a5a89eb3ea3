/*
 * Holds location-request settings that Gson fills from the JSON keys type, mode, onceLocation,
 * needAddress, wifiActiveScan, httpTimeOut and interval. The constructor defaults onceLocation and
 * wifiActiveScan to true. Other fields keep Java defaults (null, 0, false) until they are set or
 * deserialized. The constructor and the two long setters first ask PatchProxy whether a
 * replacement is registered; if one is, they dispatch to it and skip their own body.
 */
package com.sankuai.waimai.foundation.location.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class GdLocationConfig {
    /**
     * Shared by every instance; the patch checks in the constructor and setters consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("type")
    private String type;
    @SerializedName("mode")
    private int mode;
    @SerializedName("onceLocation")
    private boolean onceLocation;
    @SerializedName("needAddress")
    private boolean needAddress;
    @SerializedName("wifiActiveScan")
    private boolean wifiActiveScan;
    @SerializedName("httpTimeOut")
    private long httpTimeOut;
    @SerializedName("interval")
    private long interval;

    public GdLocationConfig() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GdLocationConfig.changeQuickRedirect;
        // When changeQuickRedirect supports this call, accessDispatch runs instead, and the return
        // skips the field defaults below.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "1a79747bd08cb62798f4aace76869e81",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "1a79747bd08cb62798f4aace76869e81");
            return;
        }
        // Gson uses this no-arg constructor, so JSON that omits onceLocation or wifiActiveScan
        // leaves them true rather than false.
        onceLocation = true;
        wifiActiveScan = true;
    }

    public String getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public boolean isWifiActiveScan() {
        return wifiActiveScan;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public long getInterval() {
        return interval;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
        this.wifiActiveScan = wifiActiveScan;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        // The value is boxed so PatchProxy can pass it in the argument array; a dispatched patch
        // replaces the assignment below.
        Object[] os = {new Long(httpTimeOut)};
        ChangeQuickRedirect changeQuickRedirect = GdLocationConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9cd5ac9dc35a96707dc886450e0d7578",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "9cd5ac9dc35a96707dc886450e0d7578");
            return;
        }
        this.httpTimeOut = httpTimeOut;
    }

    /**
     * Same patch check as setHttpTimeOut before storing interval.
     */
    public void setInterval(long interval) {
        Object[] os = {new Long(interval)};
        ChangeQuickRedirect changeQuickRedirect = GdLocationConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "edcba4b5a23d1ff46387f344dde2c24f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "edcba4b5a23d1ff46387f344dde2c24f");
            return;
        }
        this.interval = interval;
    }
}
