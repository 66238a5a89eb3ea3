package com.meituan.android.legwork.utils;

import android.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.sankuai.waimai.platform.capacity.pay.PayHelper;

/**
 * 打开收银台支付跑腿订单，支付结果回到发起的页面的 onActivityResult。
 */
public final class PayUtils {

    private PayUtils() {
    }

    public static void startPay(Fragment fragment, int requestCode, String tradeNumber, String payToken) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(tradeNumber)) {
            return;
        }
        Uri uri = Uri.parse(PayHelper.CASHIER_URI).buildUpon()
                .appendQueryParameter("trade_number", tradeNumber)
                .appendQueryParameter("pay_token", payToken)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(fragment.getActivity().getPackageName());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void pay(Fragment fragment, int requestCode, String tradeNumber, String payToken) {
        startPay(fragment, requestCode, tradeNumber, payToken);
    }

    public static void startPay(Activity activity, int requestCode, String tradeNumber, String payToken) {
        if (activity == null || TextUtils.isEmpty(tradeNumber)) {
            return;
        }
        Uri uri = Uri.parse(PayHelper.CASHIER_URI).buildUpon()
                .appendQueryParameter("trade_number", tradeNumber)
                .appendQueryParameter("pay_token", payToken)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }
}
