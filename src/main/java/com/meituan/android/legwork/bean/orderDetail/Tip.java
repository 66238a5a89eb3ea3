/*
 * A tag entry of icon, title, content and jump link, as listed in OrderDetailBean.tips. It is a
 * plain holder with no logic.
 */
package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class Tip implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String icon;
    public String title;
    public String content;
    public String skipUrl;
}
