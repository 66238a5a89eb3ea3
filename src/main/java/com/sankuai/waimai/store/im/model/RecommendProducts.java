package com.sankuai.waimai.store.im.model;

import java.util.List;

public class RecommendProducts {
    public String brandId;
    public List<Object> productsList;

    // TODO hand-write
    public static RecommendProducts fromJson(String arg0) {
        return null;
    }
}
