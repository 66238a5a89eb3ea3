/*
 * Top-level result of an address lookup that Gson fills: a result count and a list of PoiItem
 * entries. The count is read from the JSON and is not derived from the list size.
 */
package com.meituan.android.legwork.bean.mtmap;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 地址解析返回的整个数据集
 */
@Keep
public class MtAddressSearchResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 返回结果数目
     */
    @SerializedName("count")
    public int count;

    /**
     * 结构化结果集合
     */
    @SerializedName("pois")
    public List<PoiItem> pois;

}
