package com.sankuai.waimai.platform.shop.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

/**
 * Opens a shop's page: by the shop's own link when it has one, else by the restaurant page.
 */
public final class ShopHelper {
    private ShopHelper() {
    }

    public static void open(Context context, String scheme, Bundle bundle) {
        Router.open(context, TextUtils.isEmpty(scheme) ? PageUris.restaurant : scheme, bundle);
    }

    public static void openShop(Context context, String scheme, Bundle bundle) {
        open(context, scheme, bundle);
    }

    public static void startShopPage(Context context, String scheme, Bundle bundle) {
        open(context, scheme, bundle);
    }
}
