package com.sankuai.waimai.addrsdk.mvp.model;

import com.sankuai.waimai.addrsdk.mvp.bean.AddressSearchResponse;

/**
 * A search reply together with the request that asked for it.
 */
public class SearchResult {
    public SearchRequest request;
    public AddressSearchResponse response;
}
