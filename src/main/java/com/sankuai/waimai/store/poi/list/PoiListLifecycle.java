package com.sankuai.waimai.store.poi.list;

/**
 * The steps of a store list page that its presenters and modules follow: the page's lifecycle and
 * its list's loading.
 */
public interface PoiListLifecycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLoadStart();

    void onLoadSuccess();

    void onLoadFail();
}
