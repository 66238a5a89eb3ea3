package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

public class MemberBarInfo {
    public String scheme;
    public String tag;
    public String text;
    public String type;
}
