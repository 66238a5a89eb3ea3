package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A button of an empty list: its text and the link it opens.
 */
public class EmptyBtnInfo implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("url")
    public String url;
}
