package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

import com.sankuai.meituan.mapsdk.maps.UiSettings;

/**
 * The lifecycle, settings and custom style of a vendor's map view.
 */
public interface MapViewDelegate {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    UiSettings getUiSettings();

    void setVisibility(int visibility);

    void setMapCustomEnable(boolean enable);

    void setCustomMapStylePath(String path);
}
