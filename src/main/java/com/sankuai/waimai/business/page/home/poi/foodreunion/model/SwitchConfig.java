/*
 * Gson maps the JSON key switch, a Java keyword, onto enabled, with an integer width beside it.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchConfig implements Serializable {
    @SerializedName("switch")
    public boolean enabled;

    @SerializedName("width")
    public int width;
}
