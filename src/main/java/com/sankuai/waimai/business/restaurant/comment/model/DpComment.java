package com.sankuai.waimai.business.restaurant.comment.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The partner review site's comments on a dish: the heading, the count and the first comments.
 */
public class DpComment {
    public String title;
    public String sndTitle;
    public int commentCount;
    public int filterType;
    public ArrayList<CommentDianpingBase> mDpUserCommentList = new ArrayList<>();

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("title");
        sndTitle = json.optString("snd_title");
        commentCount = json.optInt("comment_count");
        filterType = json.optInt("filter_type", 1);
        JSONArray comments = json.optJSONArray("comment_list");
        mDpUserCommentList = new ArrayList<>();
        for (int i = 0; comments != null && i < comments.length(); i++) {
            CommentDianpingBase comment = new CommentDianpingBase();
            comment.parseJson(comments.optJSONObject(i));
            mDpUserCommentList.add(comment);
        }
    }
}
