/*
 * Gson fills this holder from a money-off payload; its products key becomes the MoneyOffProduct
 * list.
 */
package com.sankuai.waimai.business.restaurant.base.domain.moneyoff;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MoneyOff {
    @SerializedName("products")
    public List<MoneyOffProduct> products;
}
