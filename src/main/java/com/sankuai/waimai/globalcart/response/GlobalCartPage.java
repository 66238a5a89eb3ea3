package com.sankuai.waimai.globalcart.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.model.GlobalPrompt;

import java.util.List;

/**
 * The delivery area of the cart page: its carts, the prompt and user task above them and the
 * non-delivery area below.
 */
public class GlobalCartPage extends BaseResponse2 {
    @SerializedName("carts")
    public List<GlobalCart> carts;
    @SerializedName("non_delivery")
    public DeliveryInfo2 nonDeliveryInfo;
    @SerializedName("prompt")
    public GlobalPrompt prompt;
    @SerializedName("show_user_task")
    public boolean showUserTask;
    @SerializedName("user_task")
    public DeliveryInfo2.UserTask userTask;
}
