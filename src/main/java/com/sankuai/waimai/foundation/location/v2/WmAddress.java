package com.sankuai.waimai.foundation.location.v2;

import android.text.TextUtils;

/**
 * 解析后的地址：位置、地址文字、城市与状态码
 */
public class WmAddress {
    /** 不随地址做 JSON 序列化（Location 不能用 Gson 读写），位置另存 */
    private transient WMLocation location;
    private String address;
    private City mafCity;
    private City meitaunCity;
    private int statusCode;
    private long createTime;

    public WMLocation getWMLocation() {
        return location;
    }

    public void setWMLocation(WMLocation location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }

    public City getMafCity() {
        return mafCity;
    }

    public void setMafCity(City mafCity) {
        this.mafCity = mafCity;
    }

    public City getMeitaunCity() {
        return meitaunCity;
    }

    public void setMeitaunCity(City meitaunCity) {
        this.meitaunCity = meitaunCity;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "WmAddress{address=" + address + ", statusCode=" + statusCode + ", location="
                + (location == null ? null : location.getLatitude() + "," + location.getLongitude()) + "}";
    }
}
