package com.meituan.android.legwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 天降红包弹窗：颜色（不带 # 的十六进制）、按钮文字、顶部图片和红包列表
 */
public class FallCouponBean implements Serializable {
    public String popupBg;
    public String homeButtonBg;
    public String homeButtonTextBg;
    public String homeButtonText;
    public String banner;
    public List<CouponBean> heavenCouponApiViews;

    /**
     * 一张红包
     */
    public static class CouponBean implements Serializable {
    }
}
