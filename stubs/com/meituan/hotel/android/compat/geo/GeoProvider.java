// Stand-in for the maker's travel compat library (not served): where the app tells the city the
// user chose and the city they are in.
package com.meituan.hotel.android.compat.geo;

public interface GeoProvider {

    long getCityId();

    long getLocateCityId();
}
