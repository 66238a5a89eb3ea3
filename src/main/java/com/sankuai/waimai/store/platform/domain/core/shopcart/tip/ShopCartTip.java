package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

import java.io.Serializable;

public class ShopCartTip extends TipMessage2 implements Serializable {
    public double amount;
    public Object action;
    public int actionType;
    public String buttonText;
    public int collectType;
    public int jumpType;
    public String patchworkInfo;
    public int showType;
    public ShopCartTip tip;
    public String tipText;
    public String tryLuckyText;
    public int type;

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
