package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.model;

import java.io.Serializable;

/** The answer to using a goods coupon. */
public class UseGoodsCouponResponse implements Serializable {
}
