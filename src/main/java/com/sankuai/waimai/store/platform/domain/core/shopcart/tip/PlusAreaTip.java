package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

public class PlusAreaTip {
    public String text;
    public String title;
}
