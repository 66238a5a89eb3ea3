/*
 * Builds a holder for three integer values read from the JSON keys check_interval, need_refresh
 * and last_update_time. The static fromJson reads each key and stores it through the setters, and
 * the Gson annotations map the same keys for reflective parsing.
 */
package com.sankuai.waimai.platform.domain.core.multiperson;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @description 购物车校验数据模型
 */
@Keep
public class CartCheckInfo implements Serializable {
    /**
     * Static redirect passed to PatchProxy by fromJson; when that dispatch is taken, the parsing
     * below is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("check_interval")
    private int interval;
    @SerializedName("need_refresh")
    private int needRefresh;
    @SerializedName("last_update_time")
    private int lastUpdateTime;


    public static CartCheckInfo fromJson(JSONObject object){
        Object[] args = {object};
        ChangeQuickRedirect redirect = CartCheckInfo.changeQuickRedirect;
        // Hot-patch dispatch hook
        if(PatchProxy.isSupport(args, null, redirect, true, "679b498e3c4d881f66af87c4b197d2df", 4611686018427387904L)){
            // The dispatched result is returned as is, so neither the null check nor the key reads
            // run on that path.
            return (CartCheckInfo) PatchProxy.accessDispatch(args, null, redirect, true, "679b498e3c4d881f66af87c4b197d2df");
        }
        // Null input yields null rather than an empty instance, so callers must null-check the
        // result.
        if(object == null){
            return null;
        }

        CartCheckInfo cartCheckInfo = new CartCheckInfo();
        // optInt gives 0 for a missing or non-numeric value, so {"check_interval":30} produces
        // interval 30, needRefresh 0 and lastUpdateTime 0.
        cartCheckInfo.setInterval(object.optInt("check_interval"));
        cartCheckInfo.setNeedRefresh(object.optInt("need_refresh"));
        cartCheckInfo.setLastUpdateTime(object.optInt("last_update_time"));
        return cartCheckInfo;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(int needRefresh) {
        this.needRefresh = needRefresh;
    }

    public int getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(int lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
