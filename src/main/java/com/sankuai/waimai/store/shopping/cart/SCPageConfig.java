package com.sankuai.waimai.store.shopping.cart;

import java.io.Serializable;

public class SCPageConfig implements Serializable {
    public static SCPageConfig DEFAULT;
    public String cid;
    public Object page;
    public String pageKey;
    public String pageName;
    public long userId;
    /**
     * The kind of page that shows the cart (1 the store page, 3 the goods sets) and the request
     * code its log-in for the order answers to.
     */
    public int pageType;
    public int loginRequestCode;

    public static SCPageConfig create(int pageType, int loginRequestCode, String cid) {
        SCPageConfig config = new SCPageConfig();
        config.pageType = pageType;
        config.loginRequestCode = loginRequestCode;
        config.cid = cid;
        return config;
    }
}
