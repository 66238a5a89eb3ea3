package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class WmUserComment implements Serializable {
    public boolean validVip;
    public boolean fold;
    public boolean anonymous;
    public int commentAttitude;
    public String commentContent;
    public List<Object> commentGoodList;
    public int commentSourceType;
    public CharSequence commentTime;
    public CharSequence foodSpec;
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
}
