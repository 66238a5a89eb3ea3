/*
 * Gson-parsed pay-by-friend flags and texts. PayByFriendView.render shows the row only when
 * supportPayByFriend is true, enhancePayByFriend is false, and sharing is possible.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayByFriendInfo implements Serializable {
    @SerializedName("enhance_pay_by_friend")
    public boolean enhancePayByFriend;
    @SerializedName("pay_by_friend_bubble_desc")
    public String payByFriendBubbleDesc;
    @SerializedName("pay_by_friend_tip")
    public String payByFriendTip;
    @SerializedName("support_pay_by_friend")
    public boolean supportPayByFriend;
}
