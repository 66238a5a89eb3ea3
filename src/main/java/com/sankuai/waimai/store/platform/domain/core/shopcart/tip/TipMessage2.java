package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

public class TipMessage2 {
    public String text;
}
