package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 需要传递到MRN的PoiBean
 * <pre>
 * {
 *  poi: {
 *      "city": 城市,
 *      "name": 地点名称,
 *      "address": 详细地址,
 *      "location": "经度,纬度",
 *      "latitude": 纬度,
 *      "type": "商务住宅;商务写字楼;楼宇",
 *      "longitude": 经度
 *      },
 *      type: 1,//1:取货地点；2：送货地点
 *  }
 * </pre>
 */
@Keep
public class PoiConfirmOutBean implements Serializable {
    /**
     * type is a String, unlike the numeric 1 or 2 in the doc, and poi may be null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PoiBean poi;
    public String type;
}
