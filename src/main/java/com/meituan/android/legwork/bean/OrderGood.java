/*
 * One ordered item: a name, a count and its list of OrderStandard entries, nested inside
 * H5OrderInfo.goodList.
 */
package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * h5 下单请求中orderGood对象的实体类
 */
@Keep
public class OrderGood {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public int count;
    public List<OrderStandard> standard;
}
