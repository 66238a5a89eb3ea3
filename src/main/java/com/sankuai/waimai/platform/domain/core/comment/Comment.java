package com.sankuai.waimai.platform.domain.core.comment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A user's comment on an order, a shop or a dish: ratings, text, pictures, the dishes it praises,
 * follow-ups and shop replies.
 */
public class Comment implements Serializable {
    public long id;
    public long userId;
    public String userName;
    public String userPicUrl;
    /** 1: anonymous. */
    public int isAnonymous;
    /** 1: the user is a valid member. */
    public int isVip;
    /** 1: a high-quality comment. */
    public int isHighQuality;
    /** 1: the comment comes from the partner review site (its own row). */
    public int isDp;
    /** 1: a comment of the source site, whose author page is a web page. */
    public int commentSourceType;
    public String commentSourceTip;
    /** Seconds since the epoch. */
    public long commentTime;
    public float score;
    public int qualityScore;
    public int packScore;
    public String deliverySatisfaction;
    /** 0: the shop delivers; otherwise deliveryName names who did. */
    public int deliveryType;
    public String deliveryName;
    /** Minutes the delivery took. */
    public int shipTime;
    /** 2: a self-pickup order. */
    public int orderType;
    /** 1: a dish shop (taste), otherwise goods (quality). */
    public int poiType;
    public long poiId;
    public String poiName;
    public String restaurantScheme;
    public String content;
    public String upFoods;
    /** 1: a follow-up may be added. */
    public int canAddComment;
    public String disableAdditionalMsg;
    public String pictureMsg;
    public String pictureMsgTitle;
    public String pictureMsgUrl;
    /** 1: the picture reminder bar is shown until closed. */
    public int showFloatBar;
    public ShareInfo shareInfo;
    public ArrayList<Picture> commentPics;
    public ArrayList<CommentGood> commentGoodsList;
    public ArrayList<CommentContentLabel> commentContentLabels;
    public List<PraiseFood> praiseFoodList;
    public List<AddComment> addCommentList;

    /** A dish the comment praises, linked to its page. */
    public static class PraiseFood implements Serializable {
        public String name;
        public String schemeUrl;
    }

    /** 1: the user's follow-up, 2: the shop's reply. */
    public static class AddComment implements Serializable {
        public int type;
        public String title;
        public String content;
        public String time;
    }

    public boolean isAnonymous() {
        return isAnonymous == 1;
    }

    public boolean isValidVip() {
        return isVip == 1;
    }

    public boolean isHighQuality() {
        return isHighQuality == 1;
    }

    public boolean isDpComment() {
        return isDp == 1;
    }

    public boolean isFood() {
        return poiType == 1;
    }

    public boolean canAddComment() {
        return canAddComment == 1;
    }

    public boolean needShowFloatBar() {
        return showFloatBar == 1;
    }

    public void setCloseFloatBar() {
        showFloatBar = 0;
    }

    /** The comment's day, as 2020.01.31. */
    public String getFormattedCommentTime() {
        if (commentTime <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(commentTime * 1000));
    }
}
