package com.sankuai.waimai.store.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.FloatHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens the store's pages: goods detail, the store, its search and cart, and the React Native
 * pages of the store by name. The store and goods travel as extras as well as ids in the link.
 */
public final class GoodsRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String EXTRA_POI = "extraPoi";
    public static final String EXTRA_SPU = "extraSpu";

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * key=value pairs joined by &amp;; pairs with an empty key are left out.
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.toString();
    }

    public static String buildParams(Map<String, String> params) {
        return buildQuery(params);
    }

    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * The link of the store's React Native page of this name; transparent pages show over the one
     * below.
     */
    public static String buildUrl(String page, boolean transparent) {
        String url = WaimaiUriConstants.baseUri + "/mrn?mrn_biz=supermarket&mrn_entry=" + page + "&mrn_component=" + page;
        return transparent ? url + "&mrn_transparent=true" : url;
    }

    public static boolean open(Context context, String page, String query) {
        return Router.open(context, appendQuery(buildUrl(page, false), query));
    }

    public static boolean openPage(Context context, String page, Map<String, String> params) {
        return open(context, page, buildQuery(params));
    }

    private static String detailUrl(GoodsSpu spu, long poiId) {
        return Uri.parse(GoodsRouterPaths.goodsDetailUrl).buildUpon()
                .appendQueryParameter("poi_id", String.valueOf(poiId))
                .appendQueryParameter("spu_id", String.valueOf(spu == null ? -1 : spu.getId()))
                .build().toString();
    }

    private static boolean openDetail(Context context, GoodsSpu spu, Poi poi, long poiId, int source) {
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_SPU, spu);
        extras.putSerializable(EXTRA_POI, poi);
        extras.putInt("source", source);
        return Router.open(context, detailUrl(spu, poi != null ? poi.getId() : poiId), extras);
    }

    public static boolean openGoodsDetail(Context context, GoodsSpu spu, Poi poi) {
        return openDetail(context, spu, poi, -1, 0);
    }

    public static boolean openGoodsDetail(Context context, GoodsSpu spu, Poi poi, FloatHolder holder) {
        return openDetail(context, spu, poi, -1, 0);
    }

    public static boolean openGoodsDetail(Context context, GoodsSpu spu, View cartView, long poiId, int source) {
        return openDetail(context, spu, null, poiId, source);
    }

    public static boolean openDetailWithCart(Activity activity, Poi poi, GoodsSpu spu, View cartView, long poiId, Map<String, Object> params) {
        return openDetail(activity, spu, poi, poiId, 0);
    }

    /**
     * Opens the goods detail for a result that comes back to the page with requestCode.
     */
    public static void openGoodsDetailForResult(Activity activity, GoodsSpu spu, View cartView, Poi poi, int requestCode) {
        if (activity == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(detailUrl(spu, poi == null ? -1 : poi.getId())));
        intent.setPackage(activity.getPackageName());
        intent.putExtra(EXTRA_SPU, spu);
        intent.putExtra(EXTRA_POI, poi);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            com.sankuai.shangou.stone.util.log.LogUtil2.logException(e);
        }
    }

    /**
     * Puts one of the goods in the cart from its detail page.
     */
    public static boolean addToCart(Activity activity, GoodsSpu spu, Poi poi, FloatHolder holder) {
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_SPU, spu);
        extras.putSerializable(EXTRA_POI, poi);
        extras.putBoolean("add_to_cart", true);
        return Router.open(activity, detailUrl(spu, poi == null ? -1 : poi.getId()), extras);
    }

    public static boolean openShopDetail(Context context, long poiId, int source, Poi poi, int containerType) {
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_POI, poi);
        extras.putInt("container_type", containerType);
        String url = Uri.parse(GoodsRouterPaths.goodsListUrl).buildUpon()
                .appendQueryParameter("poi_id", String.valueOf(poiId))
                .appendQueryParameter("source", String.valueOf(source)).build().toString();
        return Router.open(context, url, extras);
    }

    public static boolean openSearch(Activity activity, PoiListParam param, String keyword) {
        Uri.Builder builder = Uri.parse(PageUris.inShopSearch).buildUpon();
        if (param != null) {
            builder.appendQueryParameter("category_type", String.valueOf(param.categoryType));
        }
        if (!TextUtils.isEmpty(keyword)) {
            builder.appendQueryParameter("keyword", keyword);
        }
        return Router.open(activity, builder.build().toString());
    }

    /**
     * The goods' comment list, opened on the given filter with both kinds' counts.
     */
    public static boolean openComments(Activity activity, long poiId, long spuId, int filterType, int wmCommentCount, int dpCommentCount) {
        String url = Uri.parse(PageUris.productComment).buildUpon()
                .appendQueryParameter("poi_id", String.valueOf(poiId))
                .appendQueryParameter("spu_id", String.valueOf(spuId))
                .appendQueryParameter("filter_type", String.valueOf(filterType))
                .appendQueryParameter("wm_comment_count", String.valueOf(wmCommentCount))
                .appendQueryParameter("dp_comment_count", String.valueOf(dpCommentCount)).build().toString();
        return Router.open(activity, url);
    }

    public static boolean openCart(Context context, int source) {
        return open(context, "flashbuy-shopcart", "source=" + source);
    }

    public static boolean openLogin(Activity activity, int requestCode) {
        return Router.open(activity, WaimaiUriConstants.routerBaseUri + "/login?request_code=" + requestCode);
    }

    public static boolean openPicturePreview(Context context, List<GoodsState> pictures, int index, long poiId) {
        Bundle extras = new Bundle();
        extras.putSerializable("pictures", new ArrayList<>(pictures == null ? new ArrayList<GoodsState>() : pictures));
        extras.putInt("index", index);
        extras.putLong("poi_id", poiId);
        return Router.open(context, RouterUris.baseUri + "/picturepreview", extras);
    }
}
