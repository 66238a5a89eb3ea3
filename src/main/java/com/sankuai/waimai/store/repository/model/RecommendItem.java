package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class RecommendItem {
    public String mainTitle;
    public List<Object> recommendSpus;
    public String subTitle;
}
