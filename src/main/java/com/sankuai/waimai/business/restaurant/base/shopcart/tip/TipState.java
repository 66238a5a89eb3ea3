package com.sankuai.waimai.business.restaurant.base.shopcart.tip;

/**
 * The tip above the cart bar and whether it was reset in the last calculation.
 */
public class TipState {
    public String text;
    public boolean reset;
}
