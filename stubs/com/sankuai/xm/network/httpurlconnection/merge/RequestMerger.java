// Stand-in for the maker's chat SDK (not served): folds equal requests into one.
package com.sankuai.xm.network.httpurlconnection.merge;

import com.sankuai.xm.network.BaseRequest;

public interface RequestMerger {
    /**
     * Requests with the same key are merged.
     */
    String getKey();

    /**
     * Folds the first request into the second.
     */
    void merge(BaseRequest from, BaseRequest into);
}
