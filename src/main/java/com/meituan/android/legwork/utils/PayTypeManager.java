package com.meituan.android.legwork.utils;

/**
 * 下单时默认的支付方式：1 在线支付，3 余额支付。
 */
public final class PayTypeManager {
    private static final PayTypeManager INSTANCE = new PayTypeManager();
    private int payType = 1;

    public static PayTypeManager getInstance() {
        return INSTANCE;
    }

    public int getPayType() {
        return payType;
    }

    public int getLastPayType() {
        return payType;
    }
}
