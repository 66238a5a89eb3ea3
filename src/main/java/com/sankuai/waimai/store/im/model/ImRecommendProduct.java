package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class ImRecommendProduct implements Serializable {
    public CharSequence dosage;
    public String imgUrl;
    public String name;
    public String upcCode;
}
