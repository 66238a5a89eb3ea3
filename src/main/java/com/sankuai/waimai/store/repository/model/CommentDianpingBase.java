package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class CommentDianpingBase implements Serializable {
    public boolean highQuality;
    public long formattedCommentTime;
    public List<com.sankuai.waimai.platform.domain.core.comment.CommentGood> commentGoodsList;
    public float commentScore;
    public String commentTimeDis;
    public String content;
    public List<Object> pictures;
    public String userAvatar;
    public String userName;

    /**
     * The comment's time (ms) as the list shows it: year, month and day.
     */
    public String getFormattedCommentTime() {
        return formattedCommentTime <= 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(formattedCommentTime));
    }

    public boolean isHighQuality() {
        return highQuality;
    }
}
