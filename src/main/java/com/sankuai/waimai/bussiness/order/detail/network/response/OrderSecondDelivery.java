/*
 * Second-dispatch reply type with no fields of its own, so only what BaseResponse maps is read.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * 订单二次呼单回包
 */
@Keep
public class OrderSecondDelivery extends BaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
}
