package com.sankuai.waimai.business.restaurant.base.domain.moneyoff;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;

/**
 * A goods suggested to reach a money-off: its spu and sku, how many and what the cart shows.
 */
public class MoneyOffSpu implements Serializable {
    @SerializedName("spu_id")
    public long spuId;
    @SerializedName("sku_id")
    public long skuId;
    @SerializedName("name")
    public String name;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("price")
    public double price;
    @SerializedName("count")
    public int count;
    @SerializedName("in_cart_text")
    public String inCartText;
    @SerializedName("in_cart_url")
    public String inCartUrl;
    @SerializedName("spu")
    public GoodsSpu goodsSpu;
}
