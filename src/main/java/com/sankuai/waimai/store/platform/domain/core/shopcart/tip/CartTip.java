package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

public class CartTip {
    public String iconUrl;
    public String tag;
    public String title;
}
