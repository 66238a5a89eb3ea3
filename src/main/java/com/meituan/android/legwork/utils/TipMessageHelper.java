package com.meituan.android.legwork.utils;

import android.app.Activity;

/**
 * 订单详情页的支付：订单（1000）、小费（2000）、商品费（3000）各用一个请求码打开收银台，
 * 支付结果回到页面的 onActivityResult。
 */
public final class TipMessageHelper {

    private TipMessageHelper() {
    }

    public static void show(Activity activity, int requestCode, String tradeNumber, String payToken) {
        PayUtils.startPay(activity, requestCode, tradeNumber, payToken);
    }
}
