package com.meituan.android.cashier.qqpay;

import android.content.Context;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

/**
 * Creates the QQ wallet api bound to an app id.
 */
public final class QQPayApiFactory {

    private QQPayApiFactory() {
    }

    public static IOpenApi createApi(Context context, String appId) {
        return OpenApiFactory.getInstance(context, appId);
    }
}
