package com.sankuai.waimai.store.repository.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WmUserComment implements Serializable {
    public boolean validVip;
    public boolean fold;
    public boolean anonymous;
    public int commentAttitude;
    public String commentContent;
    public List<com.sankuai.waimai.platform.domain.core.comment.CommentGood> commentGoodList;
    public int commentSourceType;
    public String commentTime;
    public String foodSpec;
    public double mCommentScore;
    public String mCommentScoreIcon;
    public String mCommentScoreText;
    public List<Object> pictures;
    public String userIcon;
    public String userName;
    public long wmCommentId;
    public long wmUserId;

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isFold() {
        return fold;
    }

    public boolean isValidVip() {
        return validVip;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    /**
     * Reads one comment of a comment list's answer; a null object leaves it empty.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        validVip = json.optBoolean("valid_vip");
        fold = json.optBoolean("fold");
        anonymous = json.optBoolean("anonymous");
        commentAttitude = json.optInt("comment_attitude");
        commentContent = json.optString("comment_content");
        commentSourceType = json.optInt("comment_source_type");
        commentTime = json.optString("comment_time");
        foodSpec = json.optString("food_spec");
        mCommentScore = json.optDouble("comment_score", 0);
        mCommentScoreIcon = json.optString("comment_score_icon");
        mCommentScoreText = json.optString("comment_score_text");
        userIcon = json.optString("user_icon");
        userName = json.optString("user_name");
        wmCommentId = json.optLong("wm_comment_id");
        wmUserId = json.optLong("wm_user_id");
        pictures = new ArrayList<>();
        JSONArray array = json.optJSONArray("pictures");
        for (int i = 0; array != null && i < array.length(); i++) {
            pictures.add(array.optString(i));
        }
    }
}
