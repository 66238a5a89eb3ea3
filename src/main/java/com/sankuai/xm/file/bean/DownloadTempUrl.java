/*
 * Holds one download URL read from a JSON object; deserializeJson fills it in place and returns
 * the same instance.
 */
package com.sankuai.xm.file.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class DownloadTempUrl {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String downloadUrl;

    public DownloadTempUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c38fadeb3180ec1842e0f00a844b134", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c38fadeb3180ec1842e0f00a844b134");
        } else {
            // Empty default keeps getDownloadUrl non-null before deserializing, unless the patch
            // branch ran.
            this.downloadUrl = "";
        }
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public DownloadTempUrl deserializeJson(JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{jSONObject}, this, changeQuickRedirect, false, "7f8d6c2c9d2a958f6959f5893bba3327", 6917529027641081856L)) {
            return (DownloadTempUrl) PatchProxy.accessDispatch(new Object[]{jSONObject}, this, changeQuickRedirect, false, "7f8d6c2c9d2a958f6959f5893bba3327");
        }
        // A null object returns null, not this, and leaves the URL unchanged.
        if (jSONObject == null) {
            return null;
        }
        // optString gives an empty string for a missing key, so it overwrites any earlier URL.
        this.downloadUrl = jSONObject.optString("downloadUrl");
        return this;
    }


}
