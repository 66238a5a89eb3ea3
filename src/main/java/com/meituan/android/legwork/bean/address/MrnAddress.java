/*
 * One address handed between pages: text, integer longitude and latitude, and a type string whose
 * value selects pickup or delivery per the note above.
 */
package com.meituan.android.legwork.bean.address;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 通过mrn传递给地址选择相关页面的地址实体类
 * <pre>
 * {
 * address: 地铁(老剑桥站)A口,
 * longitude: 120.108384,
 * latitude: 30.305167,
 * type: 1（1:取货地点；2：送货地点）
 * }
 * </pre>
 */
@Keep
public class MrnAddress implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address; //"地铁(老剑桥站)A口",
    public int longitude; // -10127371,
    public int latitude; // 4015523,
    /**
     * Held as text rather than an int.
     */
    public String type; //1, //1:取货地点；2：送货地点
}
