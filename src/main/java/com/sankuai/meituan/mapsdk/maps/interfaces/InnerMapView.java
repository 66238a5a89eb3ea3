package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

import com.sankuai.meituan.mapsdk.maps.UiSettings;

/**
 * The vendor's map view as the SDK's map view drives it.
 */
public interface InnerMapView {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    UiSettings getUiSettings();

    void setMapType(int mapType);

    void setTrafficEnabled(boolean enabled);

    void setEmptyText(String text);
}
