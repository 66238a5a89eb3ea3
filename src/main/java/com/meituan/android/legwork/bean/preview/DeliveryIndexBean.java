/*
 * Home data for the order page, filled by field name: a fixed location tip, nearby rider points, a
 * recommended sender address and the nearest place.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 下单页首页数据
 */
@Keep
public class DeliveryIndexBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 固定地址文案
     */
    public String fixedLocalTip;
    /**
     * 附近骑手位置列表
     */
    public List<LatLngInfo> nearbyRiderPointList;
    /**
     * 推荐的寄件人地址
     */
    public OrderAddress recommendSender;
    /**
     * 最近的地点
     */
    public LatLngInfo nearestPoi;

    /**
     * Read from the key riderIcon by field name, like the other fields.
     */
    public RiderIconBean riderIcon;
}
