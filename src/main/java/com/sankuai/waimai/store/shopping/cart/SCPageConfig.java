package com.sankuai.waimai.store.shopping.cart;

import java.io.Serializable;

public class SCPageConfig implements Serializable {
    public static SCPageConfig DEFAULT;
    public String cid;
    public Object d;
    public String pageKey;
    public String pageName;
    public long userId;
}
