package com.sankuai.waimai.addrsdk.mvp.model;

import com.sankuai.waimai.addrsdk.mvp.bean.TagBean;

import java.util.List;

public interface TagModel {
    void loadTags(Callback2<List<TagBean>> callback);
}
