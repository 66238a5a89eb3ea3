/*
 * Request body of plain public fields for an order: totals, ids and strings, with a list of
 * OrderGood items that each nest OrderStandard entries.
 */
package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * h5点击下单按钮后提交的订单信息
 * 网络请求的请求体
 */
@Keep
public class H5OrderInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String poiName;
    public int totalPrice;
    public int cityId;
    public String channel;
    public String additionalDescription;
    public String extension;
    public String legworkbrandId;
    public int businessType;
    public String order_source;
    /**
     * Null unless assigned; each entry is an OrderGood.
     */
    public List<OrderGood> goodList;
    public boolean isAddressOptionsVisible; //寄件码字段
    public boolean isPriceEditable;
    public String bannerId; // 首页banner
}
