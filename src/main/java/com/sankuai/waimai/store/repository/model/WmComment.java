/*
 * Comment section model filled only by parseJson. It reads titles, ratio strings, a count and a
 * filter type from snake_case keys. It then turns every entry of comment_list into a WmUserComment
 * through that class's own parseJson.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class WmComment {
    public String title;
    public String sndTitle;
    /**
     * 点赞的好友
     */
    public String praiseFriends;
    public String likeRatio;//整体好评率
    public String likeRatioDes; // 好评率描述
    public int commentCount; //评论数目

    public int filterType;

    public ArrayList<WmUserComment> mWmUserCommentList;
    public static ChangeQuickRedirect changeQuickRedirect;

    public void parseJson(JSONObject jsonObject) {
        // When a Robust patch is registered for this method, the call is handed to it and the
        // parsing below is skipped.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "831570bb09b78fcf9f0bca2dbd670f32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "831570bb09b78fcf9f0bca2dbd670f32");
            return;
        }
        // The argument must be non-null, and missing ints such as comment_count or filter_type
        // become 0.
        commentCount = jsonObject.optInt("comment_count");
        title = jsonObject.optString("title");
        sndTitle = jsonObject.optString("snd_title");
        praiseFriends = jsonObject.optString("praise_friends");
        likeRatio = jsonObject.optString("like_ratio");
        likeRatioDes = jsonObject.optString("like_ratio_desc");
        filterType = jsonObject.optInt("filter_type");
        JSONArray jsonArray = jsonObject.optJSONArray("comment_list");
        // A new list is always assigned, so it is empty rather than null when comment_list is
        // missing or not an array.
        mWmUserCommentList = new ArrayList<>();
        // The loop adds one WmUserComment per array slot, so four entries give four items. Slots
        // that are not objects are still passed on, as optJSONObject returns null for them.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject userModel = jsonArray.optJSONObject(i);
            WmUserComment itemModel = new WmUserComment();
            itemModel.parseJson(userModel);
            mWmUserCommentList.add(itemModel);
        }

    }
}
