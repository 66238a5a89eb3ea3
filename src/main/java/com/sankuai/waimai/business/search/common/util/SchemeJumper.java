package com.sankuai.waimai.business.search.common.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.waimai.business.search.model.ListState;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

/**
 * Opens a shop or a product from the search results: the item's own link when it has one, else
 * the restaurant page with the shop and product ids.
 */
public final class SchemeJumper {
    public static final String KEY_POI_ID = "poi_id";
    public static final String KEY_POI_NAME = "poi_name";
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_SPU_ID = "spu_id";
    public static final String KEY_JUMP_EXTRA = "jump_extra";
    public static final String KEY_LIST_STATE = "list_state";

    private SchemeJumper() {
    }

    public static void jump(Context context, long poiId, String poiName, long productId, long spuId, String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            open(context, scheme, null);
        } else {
            Router.open(context, PageUris.restaurant, poiBundle(poiId, poiName, productId, spuId));
        }
    }

    public static void jumpToPoi(Context context, long poiId, String poiName, long productId, long spuId, String scheme) {
        jump(context, poiId, poiName, productId, spuId, scheme);
    }

    /** The shared picture of the tapped product travels with the shop page. */
    public static void jumpToPoi(Context context, long poiId, String poiName, long productId, long spuId, ListState listState) {
        Bundle bundle = poiBundle(poiId, poiName, productId, spuId);
        if (listState != null) {
            bundle.putSerializable(KEY_LIST_STATE, listState);
        }
        Router.open(context, PageUris.restaurant, bundle);
    }

    public static void jumpToProduct(Context context, long poiId, String poiName, long productId, String jumpExtra, ListState listState) {
        Bundle bundle = poiBundle(poiId, poiName, productId, productId);
        bundle.putString(KEY_JUMP_EXTRA, jumpExtra);
        if (listState != null) {
            bundle.putSerializable(KEY_LIST_STATE, listState);
        }
        Router.open(context, PageUris.goodsDetail, bundle);
    }

    public static void jumpToProduct(Context context, long poiId, String poiName, long productId, long skuId, ListState listState) {
        jumpToProduct(context, poiId, poiName, productId, String.valueOf(skuId), listState);
    }

    public static void open(Context context, String scheme, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }
        if (bundle == null) {
            Router.open(context, scheme);
        } else {
            Router.open(context, scheme, bundle);
        }
    }

    private static Bundle poiBundle(long poiId, String poiName, long productId, long spuId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_POI_ID, poiId);
        bundle.putString(KEY_POI_NAME, poiName);
        if (productId > 0) {
            bundle.putLong(KEY_PRODUCT_ID, productId);
        }
        if (spuId > 0) {
            bundle.putLong(KEY_SPU_ID, spuId);
        }
        return bundle;
    }
}
