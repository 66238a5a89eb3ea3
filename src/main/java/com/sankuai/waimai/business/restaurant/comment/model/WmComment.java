package com.sankuai.waimai.business.restaurant.comment.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The comments of the app's own users on a dish: the heading, how many like it, the avatars
 * shown beside the count and the first comments.
 */
public class WmComment {
    public String title;
    public String sndTitle;
    public String likeRatio;
    public String likeRatioDes;
    public int commentCount;
    public int filterType;
    public TagGroup mProductCommentLabelSummary;
    public ArrayList<String> mAvatorList = new ArrayList<>();
    public ArrayList<WmUserComment> mWmUserCommentList = new ArrayList<>();

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("title");
        sndTitle = json.optString("snd_title");
        likeRatio = json.optString("like_ratio");
        likeRatioDes = json.optString("like_ratio_desc");
        commentCount = json.optInt("comment_count");
        filterType = json.optInt("filter_type", 1);
        JSONObject labels = json.optJSONObject("product_comment_label_summary");
        if (labels != null) {
            mProductCommentLabelSummary = new com.google.gson.Gson().fromJson(labels.toString(), TagGroup.class);
        }
        JSONArray avatars = json.optJSONArray("avatar_list");
        mAvatorList = new ArrayList<>();
        for (int i = 0; avatars != null && i < avatars.length(); i++) {
            mAvatorList.add(avatars.optString(i));
        }
        JSONArray comments = json.optJSONArray("comment_list");
        mWmUserCommentList = new ArrayList<>();
        for (int i = 0; comments != null && i < comments.length(); i++) {
            WmUserComment comment = new WmUserComment();
            comment.parseJson(comments.optJSONObject(i));
            mWmUserCommentList.add(comment);
        }
    }
}
