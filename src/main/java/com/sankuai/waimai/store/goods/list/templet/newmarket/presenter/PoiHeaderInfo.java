package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

/**
 * The all-goods list's header data (coupons, banners, member entrance, invite), as its list
 * templet takes it.
 */
public class PoiHeaderInfo extends OperationData {
}
