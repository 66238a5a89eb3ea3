package com.sankuai.waimai.business.restaurant.base.shopcart;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * What the box-fee page is told of a pocket: its fee.
 */
public class CartPocket {
    public double pocketFee;

    public static String toJson(ArrayList<CartPocket> pockets) {
        ArrayList<Double> fees = new ArrayList<>();
        if (pockets != null) {
            for (CartPocket pocket : pockets) {
                if (pocket != null) {
                    fees.add(pocket.pocketFee);
                }
            }
        }
        return new Gson().toJson(fees);
    }
}
