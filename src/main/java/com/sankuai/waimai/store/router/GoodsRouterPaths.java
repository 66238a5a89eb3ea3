/*
 * Holds the route constants for store goods pages. Page URIs are built from RouterUris.baseUri, or
 * taken from foundation URI classes. Parameter key names are copied from RouterUris.RouterParams
 * so that callers can read both from one interface.
 */
package com.sankuai.waimai.store.router;

import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

public interface GoodsRouterPaths {
    /**
     * goodsDetailUrl, goodsListUrl and profileUrl all append a path segment to RouterUris.baseUri,
     * so changing that base moves all three pages, but not orderUrl or TAB_PAGE.
     */
    public static final String goodsDetailUrl = RouterUris.baseUri + "/sc_goods_detail";
    public static final String goodsListUrl = RouterUris.baseUri + "/sc_goods_list";
    /**
     * Each key here copies a RouterParams constant; productKey takes pageKey and shopUrl takes
     * loginKey, so both hold those parameter names rather than page paths.
     */
    public static final String productKey = RouterUris.RouterParams.pageKey;
    public static final String shopUrl = RouterUris.RouterParams.loginKey;
    public static final String tabKey = RouterUris.RouterParams.tabKey;
    public static final String cityKey = RouterUris.RouterParams.cityKey;
    public static final String userKey = RouterUris.RouterParams.userKey;
    public static final String sourceKey = RouterUris.RouterParams.sourceKey;
    public static final String sortKey = RouterUris.RouterParams.sortKey;
    public static final String addressKey = RouterUris.RouterParams.addressKey;
    public static final String categoryKey = RouterUris.RouterParams.categoryKey;
    public static final String storeKey = RouterUris.RouterParams.storeKey;
    /**
     * Where the user picks the delivery address by hand.
     */
    public static final String orderUrl = PageUris.locateManually;
    public static final String profileUrl = RouterUris.baseUri + "/profile";
    /**
     * The app's main page with its tabs.
     */
    public static final String TAB_PAGE = WaimaiUriConstants.routerBaseUri + "/mainpageactivity";
}
