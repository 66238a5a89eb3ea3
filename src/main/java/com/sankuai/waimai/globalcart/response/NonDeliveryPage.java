package com.sankuai.waimai.globalcart.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.model.GlobalCart;

import java.util.List;

/**
 * The non-delivery area of the cart page as a section: the carts of shops that don't deliver here.
 */
public class NonDeliveryPage extends BaseResponse2 {
    @SerializedName("carts")
    public List<GlobalCart> carts;
}
