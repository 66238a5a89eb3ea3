package com.sankuai.waimai.store.im.model;

import java.io.Serializable;
import java.util.List;

public class RecommendProducts implements Serializable {
    public String brandId;
    public List<? extends ImRecommendProduct> productsList;
}
