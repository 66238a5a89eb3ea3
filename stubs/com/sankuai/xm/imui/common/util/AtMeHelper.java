// Stand-in for the maker's chat SDK (not served): whether a group message mentions the current user: its extension
// lists the mentioned uids under "at", or sets "atAll".
package com.sankuai.xm.imui.common.util;

import android.text.TextUtils;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AtMeHelper {
    /**
     * 1 the user is mentioned, 2 everyone is, 0 neither (or not a group message).
     */
    public static int getHitAtMeFlag(IMMessage message) {
        if (message.getCategory() != 2 || TextUtils.isEmpty(message.getExtension())) {
            return 0;
        }
        try {
            JSONObject extension = new JSONObject(message.getExtension());
            JSONArray at = extension.optJSONArray("at");
            long uid = IMClient.getInstance().getUid();
            for (int i = 0; at != null && i < at.length(); i++) {
                if (at.optLong(i) == uid) {
                    return 1;
                }
            }
            return extension.optBoolean("atAll") ? 2 : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
