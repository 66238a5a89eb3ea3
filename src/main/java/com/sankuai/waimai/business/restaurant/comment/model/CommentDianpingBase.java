package com.sankuai.waimai.business.restaurant.comment.model;

import com.sankuai.waimai.platform.domain.core.comment.CommentGood;
import com.sankuai.waimai.platform.domain.core.comment.Picture;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A comment from the partner review site, as the goods detail page lists it.
 */
public class CommentDianpingBase {
    public String userName;
    public String userAvatar;
    /**
     * Seconds since the epoch.
     */
    public long commentTime;
    /**
     * The time as the server words it ("3 days ago"); when empty the page shows commentTime.
     */
    public String commentTimeDis;
    public double commentScore;
    public String content;
    public int highQuality;
    public ArrayList<Picture> pictures = new ArrayList<>();
    public ArrayList<CommentGood> commentGoodsList = new ArrayList<>();

    public boolean isHighQuality() {
        return highQuality == 1;
    }

    public String getFormattedCommentTime() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(commentTime * 1000));
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        userName = json.optString("user_name");
        userAvatar = json.optString("user_avatar");
        commentTime = json.optLong("comment_time");
        commentTimeDis = json.optString("comment_time_dis");
        commentScore = json.optDouble("comment_score", 0);
        content = json.optString("content");
        highQuality = json.optInt("is_high_quality");
        pictures = WmUserComment.parsePictures(json.optJSONArray("pictures"));
        commentGoodsList = WmUserComment.parseGoods(json.optJSONArray("comment_goods"));
    }
}
