package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class CommentDianpingBase implements Serializable {
    public boolean highQuality;
    public long formattedCommentTime;
    public List<Object> commentGoodsList;
    public double commentScore;
    public CharSequence commentTimeDis;
    public CharSequence content;
    public List<Object> pictures;
    public String userAvatar;
    public String userName;

    public long getFormattedCommentTime() {
        return formattedCommentTime;
    }

    public boolean isHighQuality() {
        return highQuality;
    }
}
