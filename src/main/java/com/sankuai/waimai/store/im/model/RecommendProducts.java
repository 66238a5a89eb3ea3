package com.sankuai.waimai.store.im.model;

import java.util.List;

public class RecommendProducts {
    public String brandId;
    public List<Object> productsList;
}
