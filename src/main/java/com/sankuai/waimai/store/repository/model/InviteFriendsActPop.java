/*
 * Carries five string fields for an invite-friends popup, filled either by Gson through the
 * annotations or by parseJson from an org.json object, which copies each key into its same-named
 * field.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class InviteFriendsActPop implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("jumpTextOne")
    public String jumpTextOne;
    @SerializedName("jumpTextTwo")
    public String jumpTextTwo;
    @SerializedName("sumAmountText")
    public String sumAmountText;
    @SerializedName("jumpUrl")
    public String jumpUrl;

    public void parseJson(JSONObject jsonObject) {
        // When a Robust hot patch is registered for this method, the patched body runs through
        // accessDispatch instead of the parsing below.
        if (!PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "47778917b78b87e8d18fe3b562236939", 4611686018427387904L)) {
            try {
                // optString returns an empty string, not null, for a missing key, so each field
                // read here ends up non-null.
                imgUrl = jsonObject.optString("imgUrl");
                jumpTextOne = jsonObject.optString("jumpTextOne");
                jumpTextTwo = jsonObject.optString("jumpTextTwo");
                sumAmountText = jsonObject.optString("sumAmountText");
                jumpUrl = jsonObject.optString("jumpUrl");
            } catch (Exception e) {
                // A null jsonObject fails on the first read; the error is only logged, and fields
                // already set keep their values.
                LogUtil2.logException(e);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "47778917b78b87e8d18fe3b562236939");
        }
    }
}
