package com.meituan.android.legwork.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.foundation.router.Router;

/**
 * 打开链接：应用内的页面、H5 页面和跑腿的规则页。
 */
public final class UrlNavigator {

    private UrlNavigator() {
    }

    public static void open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Router.open(activity, url);
    }

    public static void openUrl(Activity activity, String url) {
        open(activity, url);
    }

    public static void navigate(Activity activity, String url) {
        open(activity, url);
    }

    public static void handleUrl(Activity activity, String url) {
        open(activity, url);
    }

    /**
     * 配送费规则页，带上取件、收件和当前位置以及计价城市
     */
    public static void openDeliveryFeeRule(Activity activity, int fetchLongitude, int fetchLatitude, int recipientLongitude,
                                           int recipientLatitude, String longitude, String latitude, int businessType,
                                           int pricingCityId, int businessTypeTag) {
        String url = Uri.parse(UrlConstants.WEB_HOST + "static/deliveryFee/rule").buildUpon()
                .appendQueryParameter("fetchLongitude", String.valueOf(fetchLongitude))
                .appendQueryParameter("fetchLatitude", String.valueOf(fetchLatitude))
                .appendQueryParameter("recipientLongitude", String.valueOf(recipientLongitude))
                .appendQueryParameter("recipientLatitude", String.valueOf(recipientLatitude))
                .appendQueryParameter("longitude", longitude)
                .appendQueryParameter("latitude", latitude)
                .appendQueryParameter("businessType", String.valueOf(businessType))
                .appendQueryParameter("pricingCityId", String.valueOf(pricingCityId))
                .appendQueryParameter("businessTypeTag", String.valueOf(businessTypeTag))
                .build().toString();
        open(activity, url);
    }
}
