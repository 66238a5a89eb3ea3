package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class RecommendItem implements Serializable {
    public String mainTitle;
    public List<Object> recommendSpus;
    public String subTitle;
}
