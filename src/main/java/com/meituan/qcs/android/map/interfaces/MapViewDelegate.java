package com.meituan.qcs.android.map.interfaces;

import android.os.Bundle;

/**
 * Forwards the host Activity's lifecycle to the wrapped map view. Each method must be called from
 * the matching Activity callback.
 */
public interface MapViewDelegate {
    /**
     * destroy map.
     */
    void onDestroy();

    /**
     * when mapview is background,
     * it has to be called in Activity's onPause.
     */
    void onPause();

    /**
     * when mapview is resumed,
     * it has to be called in Activity's onResume.
     */
    void onResume();

    /**
     * create mapview,
     * it has to be called in Activity's onCreate.
     *
     * @param savedInstanceState save mapview info
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * get QcsMap
     *
     * @return QcsMap
     */
    QcsMap getMap();
}
