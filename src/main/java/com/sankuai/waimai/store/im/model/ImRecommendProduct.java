package com.sankuai.waimai.store.im.model;

public class ImRecommendProduct {
    public CharSequence dosage;
    public String imgUrl;
    public String name;
    public String upcCode;
}
