package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tab of the home page's shop feed beside the nearby shops: its name, its template and what it shows to attract a tap.
 */
public class AdditionTabs implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("template_type")
    public int templateType;
    @SerializedName("attract_pic")
    public String attractPic;
    @SerializedName("attract_content")
    public String attractContent;
    @SerializedName("interval")
    public int interval;
}
