package com.sankuai.waimai.business.order.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.yoda.activity.BridgeActivity;
import com.sankuai.waimai.business.order.submit.model.GetVerifyCodeResponse;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

/** Where a checkout goes next: the checkout page, back to the shop, or a verification. */
public final class SubmitOrderNavigator {
    public static final String KEY_PREVIEW_DATA = "order_preview_data";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_ENABLED = "enabled";

    private SubmitOrderNavigator() {
    }

    /** Opens the checkout page with a passed preview. */
    public static void openOrderConfirm(Activity activity, OrderRequest request, String source, long requestId, boolean enabled) {
        Bundle bundle = new Bundle();
        if (request != null && request.extraData != null) {
            bundle.putString(KEY_PREVIEW_DATA, request.extraData.toString());
        }
        bundle.putString(KEY_SOURCE, source);
        bundle.putLong(KEY_REQUEST_ID, requestId);
        bundle.putBoolean(KEY_ENABLED, enabled);
        Router.open(activity, PageUris.orderConfirm, bundle);
    }

    /** Opens the shop page; count is the number of pages to go back over, unused here. */
    public static void openRestaurant(Context context, Bundle bundle, int count) {
        Router.open(context, PageUris.restaurant, bundle);
    }

    /** Starts the risk check that the preview asked for; its result comes back as requestType. */
    public static void showVerifyCode(Activity activity, GetVerifyCodeResponse response, long requestId, int requestType, int flags) {
        if (activity == null || response == null) {
            return;
        }
        Intent intent = new Intent(activity, BridgeActivity.class);
        intent.setData(Uri.parse("waimai://verify").buildUpon()
                .appendQueryParameter("requestCode", response.requestCode)
                .appendQueryParameter("request_id", String.valueOf(requestId)).build());
        activity.startActivityForResult(intent, requestType);
    }
}
