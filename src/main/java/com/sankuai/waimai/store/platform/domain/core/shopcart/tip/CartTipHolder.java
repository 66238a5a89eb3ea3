package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.ThresholdTipCalculator;

import java.io.Serializable;

/**
 * The tips the cart calculators work out for the cart bar: the threshold and money-off tips, the
 * member-plus area, a toast shown once, and the amount they speak of.
 */
public class CartTipHolder implements Serializable {
    public ShopCartTip shopCartTip;
    public PlusAreaTip plusAreaTip;
    public CartTip tip;
    public ThresholdTipCalculator.ThresholdInfo thresholdInfo;
    public String tipText;
    public String reduceTip;
    public String toastText;
    public boolean showDefaultTip = true;
    public boolean hasGradeTip;
    public boolean tipShown;
    public boolean toastShown;
    public double amount;

    public CartTip getTip() {
        return tip;
    }

    public ShopCartTip getTipInfo() {
        return shopCartTip;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
