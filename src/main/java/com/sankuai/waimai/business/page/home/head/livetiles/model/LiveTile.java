/*
 * Abstract tile model that can be filled two ways: Gson maps JSON keys onto the fields through
 * their SerializedName names, or bindFromJson copies the same keys from an org.json JSONObject. A
 * nested "countdown" object becomes a Countdown built inside bindFromJson. Subclasses such as
 * ShareLiveTile override bindFromJson, call this version first, then read their own extra keys.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class LiveTile implements Serializable {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("block_id")
    public int blockId;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("click_url")
    public String clickUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("title_color")
    public String titleColor;
    @SerializedName("title_icon")
    public String titleIcon;
    @SerializedName("label")
    public String label;
    @SerializedName("label_bg_color")
    public String labelBgColor;
    @SerializedName("countdown")
    public Countdown countdown;
    @SerializedName("sub_title_color")
    public String subTitleColor;
    @SerializedName("sub_title_bg_color")
    public String subTitleBgColor;
    @SerializedName("block_bg")
    public String blockBg;
    /**
     * Filled from the JSON key "ys" by both Gson and bindFromJson.
     */
    @SerializedName("ys")
    public int priority;
    @SerializedName("activityId")
    public int activityId;
    @SerializedName("label_pic")
    public String labelPic;
    @SerializedName("bg_color")
    public String bgColor;
    @SerializedName("position")
    public int position;

    /**
     * Carries no SerializedName and bindFromJson never writes it, so it keeps whatever value was
     * assigned elsewhere.
     */
    public String stid;

    /**
     * Copies every mapped key with optInt and optString, so a missing key becomes 0 or an empty
     * string, and values from an earlier bind are overwritten rather than kept. The one exception
     * is countdown, which is replaced only when the key holds an object.
     */
    public void bindFromJson(JSONObject jsonObject) {
        Object[] objArr = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy.isSupport accepts this call, accessDispatch handles it and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93c5e7ff7e5fbaa00070f578eb148874", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93c5e7ff7e5fbaa00070f578eb148874");
            return;
        }
        // A null object returns with every field unchanged.
        if (jsonObject == null) {
            return;
        }
        this.blockId = jsonObject.optInt("block_id");
        this.picUrl = jsonObject.optString("pic_url");
        this.clickUrl = jsonObject.optString("click_url");
        this.title = jsonObject.optString("title");
        this.subTitle = jsonObject.optString("sub_title");
        this.titleColor = jsonObject.optString("title_color");
        this.titleIcon = jsonObject.optString("title_icon");
        this.label = jsonObject.optString("label");
        this.labelBgColor = jsonObject.optString("label_bg_color");
        JSONObject countdownObject = jsonObject.optJSONObject("countdown");
        // If "countdown" is missing or not an object, the existing countdown reference, possibly
        // null, is left as it was.
        if (countdownObject != null) {
            this.countdown = new Countdown();
            this.countdown.countdownBg = countdownObject.optString("countdown_bg");
            this.countdown.countdownTime = countdownObject.optInt("countdown_time");
            this.countdown.currentState = countdownObject.optInt("current_state");
            this.countdown.nextCountdownTime = countdownObject.optInt("next_countdown_time");
            this.countdown.countdownColor = countdownObject.optString("countdown_color");
        }
        this.subTitleColor = jsonObject.optString("sub_title_color");
        this.subTitleBgColor = jsonObject.optString("sub_title_bg_color");
        this.blockBg = jsonObject.optString("block_bg");
        this.priority = jsonObject.optInt("ys");
        this.activityId = jsonObject.optInt("activityId");
        this.labelPic = jsonObject.optString("label_pic");
        this.bgColor = jsonObject.optString("bg_color");
        this.position = jsonObject.optInt("position");
    }
}
