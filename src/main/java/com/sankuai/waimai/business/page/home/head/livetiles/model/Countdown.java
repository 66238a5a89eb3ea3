/*
 * Serializable holder for a tile's countdown settings; Gson fills each field from its
 * SerializedName key, and LiveTile.bindFromJson fills the same fields by hand from a JSONObject.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Countdown implements Serializable {
    @SerializedName("countdown_bg")
    public String countdownBg;
    @SerializedName("countdown_time")
    public int countdownTime;
    @SerializedName("current_state")
    public int currentState;
    @SerializedName("next_countdown_time")
    public int nextCountdownTime;
    @SerializedName("countdown_color")
    public String countdownColor;
}
