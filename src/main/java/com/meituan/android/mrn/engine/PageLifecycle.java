package com.meituan.android.mrn.engine;

/**
 * Hears the lifecycle of the page that a container shows.
 */
public interface PageLifecycle {

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
