package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagListData {
    @SerializedName("tag_list")
    private List<TagBean> tagList;

    public List<TagBean> getTagList() {
        return tagList;
    }
}
