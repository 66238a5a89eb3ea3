package com.sankuai.waimai.store.repository.model;

import org.json.JSONObject;

/**
 * One user's comment of the store from the comments' partner site.
 */
public class DpUserComment extends CommentDianpingBase {

    /**
     * A null entry leaves the comment empty.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        this.userName = json.optString("user_name");
        this.userAvatar = json.optString("user_avatar");
        this.content = json.optString("content");
        this.commentScore = (float) json.optDouble("comment_score");
        this.commentTimeDis = json.optString("comment_time_dis");
        this.formattedCommentTime = json.optLong("comment_time");
        this.highQuality = json.optBoolean("high_quality");
    }
}
