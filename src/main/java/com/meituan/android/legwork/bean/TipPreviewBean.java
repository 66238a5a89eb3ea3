package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

/**
 * 加小费预览，服务器返回
 */
@Keep
public class TipPreviewBean {
}
