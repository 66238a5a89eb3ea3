/*
 * Holds icon URLs, two text strings and a nested InviteFriendsActPop. It can be filled by Gson
 * through its serialized names or by parseJson. parseJson copies the four strings and builds the
 * nested model by handing its JSON object to InviteFriendsActPop.parseJson.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 邀好友活动数据模型
 */

@Keep
public class InviteFriendsActStreamer implements Serializable {

    @SerializedName("actStreamerIconUrl")
    public String actStreamerIconUrl;
    @SerializedName("popIconUrl")
    public String popIconUrl;
    @SerializedName("actStreamerTextOne")
    public String actStreamerTextOne;
    @SerializedName("actStreamerTextTwo")
    public String actStreamerTextTwo;
    @SerializedName("inviteFriendsActPop")
    public InviteFriendsActPop inviteFriendsActPop;

    public static ChangeQuickRedirect changeQuickRedirect;

    public void parseJson(JSONObject jsonObject) {
        // When a Robust patch is registered for this method, the call is handed to it and the
        // parsing below is skipped.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "206bf334cb599564ce975e9aa141b317", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "206bf334cb599564ce975e9aa141b317");
            return;
        }

        try {
            // The opt getters return a default instead of throwing, so all four strings are
            // overwritten on every call, even when keys are absent.
            actStreamerIconUrl = jsonObject.optString("actStreamerIconUrl");
            popIconUrl = jsonObject.optString("popIconUrl");
            actStreamerTextOne = jsonObject.optString("actStreamerTextOne");
            actStreamerTextTwo = jsonObject.optString("actStreamerTextTwo");
            JSONObject inviteFriendsActPopJson = jsonObject.optJSONObject("inviteFriendsActPop");
            // The nested model is only rebuilt when the key holds a JSON object; otherwise any
            // earlier inviteFriendsActPop value stays in place.
            if (inviteFriendsActPopJson != null) {
                inviteFriendsActPop = new InviteFriendsActPop();
                inviteFriendsActPop.parseJson(inviteFriendsActPopJson);
            }
        } catch (Exception e) {
            // Any failure, including a null argument, is logged and swallowed, and fields already
            // assigned keep their new values.
            LogUtil2.log(e);
        }
    }
}
