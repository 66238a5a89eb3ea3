/*
 * Rider id, name and satisfaction ratio, filled by field name. It is a plain holder with no logic.
 */
package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 骑手信息
 */
@Keep
public class RiderInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String name;
    /**
     * 满意率
     */
    public double satisfactionRatio;
}
