package com.sankuai.waimai.store.shopping.cart;

public class SCPageConfig {
    public static SCPageConfig DEFAULT;
    public String cid;
    public Object d;
    public String pageKey;
    public String pageName;
}
