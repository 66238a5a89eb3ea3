package com.meituan.android.legwork.bean.orderlist;

/**
 * 订单状态值：1 待支付，2 待接单，3 待取货，4 配送中，21、31 为接单后的取消中状态
 */
public final class OrderStatus {

    private OrderStatus() {
    }

    /**
     * 订单是否在进行中（进行中的订单需要轮询）
     */
    public static boolean isOrderGoing(int status) {
        return (status >= 1 && status <= 4) || status == 21 || status == 31;
    }
}
