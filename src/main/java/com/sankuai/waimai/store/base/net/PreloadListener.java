package com.sankuai.waimai.store.base.net;

/**
 * Hears that the home's preloaded data (PreloadManager) can be used.
 */
public interface PreloadListener {

    void onPreloadFinished();
}
