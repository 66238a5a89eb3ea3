package com.sankuai.waimai.business.page.home.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The weather at the user's place, as the home's weather card shows it: the scene (rain, snow, ...
 * 1 to 11; others are not shown), the texts on both sides, an icon and the link a tap opens.
 */
public class WeatherStatus implements Serializable {
    @SerializedName("scene_id")
    public int sceneId;
    @SerializedName("title_left")
    public String titleLeft;
    @SerializedName("title_right")
    public String titleRight;
    @SerializedName("icon")
    public String icon;
    @SerializedName("scheme_url")
    public String schemeUrl;
}
