package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

import java.io.Serializable;

public class CartTip implements Serializable {
    public String iconUrl;
    public String tag;
    public String title;
}
