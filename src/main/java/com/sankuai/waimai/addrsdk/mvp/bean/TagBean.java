package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An address tag such as home or office. The id also serves as the tag button's view id.
 */
public class TagBean implements Serializable {
    @SerializedName("tag_id")
    private int tagId;
    @SerializedName("tag_name")
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
