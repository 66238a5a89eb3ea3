package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 逆地理编码结果：坐标附近的 POI，最近的在前
 */
@Keep
public class MtRevGeoBean implements Serializable {
    @SerializedName("pois")
    public List<PoiBean> pois;
}
