/*
 * One candidate place from the address lookup, filled by Gson from the listed keys. Every value is
 * kept as raw text, including distance and the combined location string, and nothing here splits
 * or converts them.
 */
package com.meituan.android.legwork.bean.mtmap;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 地址解析后模糊的单个地址信息
 */
@Keep
public class PoiItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 标识
     */
    @SerializedName("id")
    public String id;

    /**
     * 名称
     */
    @SerializedName("name")
    public String name;

    /**
     * Unlike the other fields, this one has no doc comment, but it is mapped by Gson the same way,
     * from the key address.
     */
    @SerializedName("address")
    public String address;

    /**
     * 地址类别
     */
    @SerializedName("type")
    public String type;

    /**
     * 距离，单位：米
     */
    @SerializedName("distance")
    public String distance;

    /**
     * 经度和纬度的组合，格式采用逗号分割的lat,lng
     */
    @SerializedName("location")
    public String location;

    /**
     * The JSON key addr_info maps onto the differently named addressInfo, so the field can be
     * renamed as long as the annotation keeps the key.
     */
    @SerializedName("addr_info")
    public List<Admin> addressInfo;
}
