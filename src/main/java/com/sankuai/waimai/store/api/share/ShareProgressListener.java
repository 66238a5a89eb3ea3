/*
 * Reports sharing progress as a current count out of a total.
 */
package com.sankuai.waimai.store.api.share;

public interface ShareProgressListener {
    void onShareProgress(int current, int total);
}
