package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

import java.io.Serializable;

public class TipMessage2 implements Serializable {
    public String text;
}
