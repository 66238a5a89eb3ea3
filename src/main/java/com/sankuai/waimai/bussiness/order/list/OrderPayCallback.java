package com.sankuai.waimai.bussiness.order.list;

/** Told when an unpaid order's payment was prepared, so that the cashier can be opened. */
public interface OrderPayCallback {
    void onPayInfoReady(long orderId, String tradeNo, String payToken, String payUrl);
}
