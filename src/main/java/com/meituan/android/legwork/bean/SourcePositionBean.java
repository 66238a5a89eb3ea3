package com.meituan.android.legwork.bean;

import java.io.Serializable;

/**
 * 首页资源位：天降红包优先展示，没有红包时展示推广弹窗
 */
public class SourcePositionBean implements Serializable {
    public FallCouponBean couponHeaven;
    public PopupInfoBean popupInfo;
}
