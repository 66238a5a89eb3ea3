package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

public class TipAction {
    public double diffPrice;
    public int actionType;
    public String buttonText;
    public int targetType;

    public void setDiffPrice(double diffPrice) {
        this.diffPrice = diffPrice;
    }
}
