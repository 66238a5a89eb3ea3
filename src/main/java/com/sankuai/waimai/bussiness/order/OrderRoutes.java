/*
 * Collects router URI strings for order screens, each built by appending a path, and for some a
 * query string, to the shared base URI.
 */
package com.sankuai.waimai.bussiness.order;

import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

public interface OrderRoutes {
    String POIS_PATH = WaimaiUriConstants.baseUri + "/pois";
    String SHIPPING_COUPON_LIST_PATH = WaimaiUriConstants.baseUri + "/supermarket/order/shippingcouponlist";
    /**
     * Both expired entries use the same path and differ only in their component and entry query
     * values.
     */
    String EXPIRED_REDPACKET_PATH = WaimaiUriConstants.baseUri + "/mrn?mrn_biz=waimai&mrn_component=expired-redpacket&mrn_entry=expired-redpacket";
    String EXPIRED_COUPON_PATH = WaimaiUriConstants.baseUri + "/mrn?mrn_biz=waimai&mrn_component=expired-coupon&mrn_entry=expired-coupon";
    // uri for the order-recommend component
    public static final String ORDER_RECOMMEND_PATH = WaimaiUriConstants.baseUri + "/mrn?mrn_biz=waimai&mrn_entry=order-recommend&mrn_component=WMOrderRecommend";
}
