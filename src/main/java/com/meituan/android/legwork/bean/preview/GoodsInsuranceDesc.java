/*
 * Display texts for goods insurance: the popup text and the texts shown above and below the input
 * box. They are read by field name, and the class has no logic.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 商品保险详细说明
 */
@Keep
public class GoodsInsuranceDesc implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 弹框的文案
     */
    public String popText;

    /**
     * 填写框上方的文案
     */
    public String unFillValueText;
    public String fillValueText;

    /**
     * 填写框下方的文案
     */
    public String underInputBoxText;
}
