/*
 * Wraps a single int count of in-progress orders; as an int it reads 0 whenever never assigned.
 */
package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 服务端返回的进行中订单信息
 */
@Keep
public class ProcessingOrderBean implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 进行中的订单数量
     */
    public int count;
}
