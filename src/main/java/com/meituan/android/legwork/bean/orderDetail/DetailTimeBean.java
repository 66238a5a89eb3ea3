/*
 * Time points of an order detail as plain ints. With no @SerializedName, the JSON keys must match
 * the field names exactly.
 */
package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 订单详情中时间
 */
@Keep
public class DetailTimeBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int createTime;
    public int midTime;
    public int endTime;
    public int currentTime;
    public int payLimitTime;
}
