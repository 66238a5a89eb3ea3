/*
 * Gives store code the router base URI and the parameter key names, copied from the foundation
 * RouterBaseUris and RouterParamKeys. GoodsRouterPaths builds its page paths and keys from these.
 */
package com.sankuai.waimai.store.router;

import com.sankuai.waimai.foundation.router.interfaces.RouterBaseUris;
import com.sankuai.waimai.foundation.router.interfaces.RouterParamKeys;

public interface RouterUris {
    public static final String baseUri = RouterBaseUris.baseUri;

    /**
     * Each key copies the RouterParamKeys constant of the same name, so its value changes only
     * when that class changes.
     */
    public interface RouterParams {
        public static final String addressKey = RouterParamKeys.addressKey;
        public static final String categoryKey = RouterParamKeys.categoryKey;
        public static final String cityKey = RouterParamKeys.cityKey;
        public static final String loginKey = RouterParamKeys.loginKey;
        public static final String pageKey = RouterParamKeys.pageKey;
        public static final String sortKey = RouterParamKeys.sortKey;
        public static final String sourceKey = RouterParamKeys.sourceKey;
        public static final String storeKey = RouterParamKeys.storeKey;
        public static final String tabKey = RouterParamKeys.tabKey;
        public static final String userKey = RouterParamKeys.userKey;
    }
}
