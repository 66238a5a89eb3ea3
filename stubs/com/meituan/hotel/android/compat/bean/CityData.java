// Stand-in for the maker's travel compat library (not served): one city as the city provider
// describes it.
package com.meituan.hotel.android.compat.bean;

public class CityData {
    public long id;
    public String name;
    public double lat;
    public double lng;
    public String pinyin;
    public boolean isForeign;
}
