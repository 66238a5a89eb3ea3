package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * PoiSelectActivity搜索界面，选择收获地址Poi地点的实体类
 * <p>
 * {
 * city: 城市,
 * name: 地点名称,
 * address: 详细地址,
 * location: "经度,纬度",
 * latitude: 纬度,
 * type: "商务住宅;商务写字楼;楼宇",
 * longitude: 经度
 * }
 */
@Keep
public class PoiBean implements Serializable {
    /**
     * The same point is held twice, as "longitude,latitude" in location and again as separate
     * strings.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String city;
    public String name;
    public String address;
    /**
     * Longitude comes before latitude in this string.
     */
    public String location;
    public String latitude;
    public String type;
    public String longitude;
}
