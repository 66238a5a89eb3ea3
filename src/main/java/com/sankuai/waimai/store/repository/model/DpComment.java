/*
 * Keep-annotated model of a review block, filled by parseJson from a JSONObject. The scalar fields
 * come from fixed keys, and each entry of comment_list becomes a DpUserComment that parses its own
 * JSON.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class DpComment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int commentCount;
    public int filterType;
    public ArrayList<CommentDianpingBase> mDpUserCommentList;
    public String sndTitle;
    public String title;

    public void parseJson(JSONObject dianpingJson) {
        Object[] args = {dianpingJson};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e1c2ab0b9ef274ffdf78bddd0bbff023", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e1c2ab0b9ef274ffdf78bddd0bbff023");
            return;
        }
        // The opt getters return 0 or "" for missing keys. A null dianpingJson throws
        // NullPointerException here.
        this.commentCount = dianpingJson.optInt("comment_count");
        this.title = dianpingJson.optString("title");
        this.sndTitle = dianpingJson.optString("snd_title");
        this.filterType = dianpingJson.optInt("filter_type");
        JSONArray dianpingCommentJosnArray = dianpingJson.optJSONArray("comment_list");
        // The list is replaced on every call, so parsing twice does not accumulate entries. It
        // stays empty when comment_list is missing or not an array.
        this.mDpUserCommentList = new ArrayList<>();
        int i = 0;
        while (dianpingCommentJosnArray != null && i < dianpingCommentJosnArray.length()) {
            // An entry that is not an object yields null here and is still passed on and added.
            // For example, an array of 3 always gives a list of 3.
            JSONObject dianpingCommentJson = dianpingCommentJosnArray.optJSONObject(i);
            DpUserComment comment = new DpUserComment();
            comment.parseJson(dianpingCommentJson);
            this.mDpUserCommentList.add(comment);
            i++;
        }
    }
}
