// Stand-in for the maker's travel compat library: the city provider used when the app sets none;
// it knows no city (-1).
package com.meituan.hotel.android.compat.geo;

import android.content.Context;

public final class GeoProviderHolder {

    private static final GeoProvider NONE = new GeoProvider() {
        @Override
        public long getCityId() {
            return -1;
        }

        @Override
        public long getLocateCityId() {
            return -1;
        }
    };

    private GeoProviderHolder() {
    }

    public static GeoProvider getGeoProvider(Context context) {
        return NONE;
    }
}
