package com.sankuai.waimai.business.restaurant.comment.model;

import com.sankuai.waimai.platform.domain.core.comment.CommentGood;
import com.sankuai.waimai.platform.domain.core.comment.Picture;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A user's comment on a dish, as the goods detail page lists it; a long text shows folded until
 * the user unfolds it.
 */
public class WmUserComment {
    public long wmCommentId;
    public long wmUserId;
    public String userName;
    public String userIcon;
    public String commentTime;
    public String commentContent;
    /**
     * 1: the user likes the dish, 2: does not, 0: neither.
     */
    public int commentAttitude;
    public String foodSpec;
    /**
     * 1: a comment of the partner review site, whose author page is a web page.
     */
    public int commentSourceType;
    public int anonymous;
    public int validVip;
    public ArrayList<Picture> pictures = new ArrayList<>();
    public ArrayList<CommentGood> commentGoodList = new ArrayList<>();
    private boolean fold = true;

    public boolean isAnonymous() {
        return anonymous == 1;
    }

    public boolean isValidVip() {
        return validVip == 1;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        wmCommentId = json.optLong("comment_id");
        wmUserId = json.optLong("user_id");
        userName = json.optString("user_name");
        userIcon = json.optString("user_icon");
        commentTime = json.optString("comment_time");
        commentContent = json.optString("content");
        commentAttitude = json.optInt("comment_attitude");
        foodSpec = json.optString("food_spec");
        commentSourceType = json.optInt("comment_source_type");
        anonymous = json.optInt("is_anonymous");
        validVip = json.optInt("is_valid_vip");
        pictures = parsePictures(json.optJSONArray("pictures"));
        commentGoodList = parseGoods(json.optJSONArray("comment_goods"));
    }

    static ArrayList<Picture> parsePictures(JSONArray array) {
        ArrayList<Picture> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            Picture picture = new Picture();
            picture.url = array.optString(i);
            list.add(picture);
        }
        return list;
    }

    static ArrayList<CommentGood> parseGoods(JSONArray array) {
        ArrayList<CommentGood> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                CommentGood good = new CommentGood();
                good.name = item.optString("name");
                good.schemeUrl = item.optString("scheme_url");
                list.add(good);
            }
        }
        return list;
    }
}
