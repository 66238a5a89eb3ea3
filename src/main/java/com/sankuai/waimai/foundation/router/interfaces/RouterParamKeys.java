package com.sankuai.waimai.foundation.router.interfaces;

/**
 * Names of the params that page links carry. loginKey and pageKey are opened as links: the
 * comment pages of a takeout comment and of a partner comment.
 */
public interface RouterParamKeys {
    String addressKey = "address";
    String categoryKey = "category_code";
    String cityKey = "city_id";
    String loginKey = RouterBaseUris.baseUri + "/commentdetail";
    String pageKey = RouterBaseUris.baseUri + "/dpcommentdetail";
    String sortKey = "sort_type";
    String sourceKey = "source";
    String storeKey = "poi_id";
    String tabKey = "tab";
    String userKey = "user_id";
}
