package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

import java.io.Serializable;

public class TipAction implements Serializable {
    public double diffPrice;
    public int actionType;
    public String buttonText;
    public int targetType;

    public void setDiffPrice(double diffPrice) {
        this.diffPrice = diffPrice;
    }
}
