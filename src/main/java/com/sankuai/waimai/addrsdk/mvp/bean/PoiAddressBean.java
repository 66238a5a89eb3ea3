package com.sankuai.waimai.addrsdk.mvp.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A place found by the search: its name, street address, "longitude,latitude" location, distance
 * in meters and administrative parts.
 */
public class PoiAddressBean {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("type")
    public String type;
    @SerializedName("location")
    public String location;
    @SerializedName("distance")
    public int distance;
    @SerializedName("addr_info")
    public List<AddressInfo> addrInfo;

    /**
     * The street address, or the name when the address is empty.
     */
    public String getDetailAddress() {
        return TextUtils.isEmpty(address) ? name : address;
    }

    /**
     * {longitude, latitude}; zeros when the location is missing or malformed.
     */
    public double[] getLat() {
        double[] lngLat = new double[2];
        if (!TextUtils.isEmpty(location)) {
            String[] parts = location.split(",");
            if (parts.length == 2) {
                try {
                    lngLat[0] = Double.parseDouble(parts[0].trim());
                    lngLat[1] = Double.parseDouble(parts[1].trim());
                } catch (NumberFormatException e) {
                    lngLat[0] = 0;
                    lngLat[1] = 0;
                }
            }
        }
        return lngLat;
    }
}
