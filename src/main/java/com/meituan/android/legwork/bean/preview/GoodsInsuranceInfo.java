/*
 * Limits, rate, agreement and id for goods insurance, used by GoodsInsurance. minValue and
 * maxValue bound checkActualValue, the rate in ten-thousandths drives computeInsuranceValue, and
 * insuranceId is copied by setActualGoodsValue.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 商品保险bean
 */
@Keep
public class GoodsInsuranceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 可保商品价值最小值
     */
    public int minValue;
    /**
     * 可保商品价值最大值
     */
    public int maxValue;
    /**
     * 保险费率
     * 注意：万分比
     */
    public int rate;

    /**
     * 保险协议名称
     */
    public String agreementName;

    /**
     * 保险协议地址
     */
    public String agreementUrl;

    /**
     * 保险代码
     */
    public String insuranceId;

}
