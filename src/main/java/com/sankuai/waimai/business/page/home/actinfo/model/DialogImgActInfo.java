package com.sankuai.waimai.business.page.home.actinfo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A picture page of the activity dialog and the link it opens. */
public class DialogImgActInfo implements Serializable {
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("url")
    public String url;
}
