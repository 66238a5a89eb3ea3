/*
 * Leaf of the order body: one standard with an id, a name and a count, listed under
 * OrderGood.standard.
 */
package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * h5 下单请求中OrderStandard对象的实体类
 */
@Keep
public class OrderStandard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public int count;
    public String name;
}
