package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;
import java.util.List;

public class RecommendItem implements Serializable {
    public String mainTitle;
    public List<GoodsSpu> recommendSpus;
    public String subTitle;
}
