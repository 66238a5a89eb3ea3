/*
 * Holds the address-support check as plain public fields: pickup and delivery coordinates in int
 * form, plus address-type and business flags.
 */
package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 服务端返回的校验类
 * 用于检测是否支持当前地址
 */
@Keep
public class CheckSupportBean implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    //取货地址的经度
    public int fetchLongitude;
    //取货地址的纬度
    public int fetchLatitude;

    //送货地址的经度
    public int recipientLongitude;

    //送货地址的纬度
    public int recipientLatitude;

    //0:有配送范围,1：无配送范围
    public int addressType;

    /**
     * Starts false by Java default whenever the value is never assigned.
     */
    public boolean isAddressDegrade;

    //区分条形码相关业务
    public int businessTypeTag;

    //业务类型
    public int businessType;
}
