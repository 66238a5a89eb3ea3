package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

import java.io.Serializable;

public class PlusAreaTip implements Serializable {
    public String text;
    public String title;
}
