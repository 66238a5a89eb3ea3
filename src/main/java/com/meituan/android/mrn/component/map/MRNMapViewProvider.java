/*
 * Declares two accessors: getCameraPosition returning a LocationSource2, and getSourceName
 * returning a string.
 */
package com.meituan.android.mrn.component.map;

import com.meituan.qcs.android.map.interfaces.LocationSource2;

public interface MRNMapViewProvider {
    LocationSource2 getCameraPosition();

    String getSourceName();
}
