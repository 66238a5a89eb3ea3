package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 首页浮层图标
 */
@Keep
public class HomeIconBean implements Serializable {
}
