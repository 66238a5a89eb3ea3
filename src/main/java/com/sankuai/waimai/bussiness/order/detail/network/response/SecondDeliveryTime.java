/*
 * Reply of the second-dispatch time query: BaseResponse plus one string holding the new estimated
 * delivery time, read from a camelCase key unlike the snake_case keys elsewhere here.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * 订单二次呼单 接口查询
 */
@Keep
public class SecondDeliveryTime extends BaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 二次呼单后的新预计送达时间
     */
    @SerializedName("secondDeliveryNewDeliveryTime")
    public String secondDeliveryNewDeliveryTime;
}
