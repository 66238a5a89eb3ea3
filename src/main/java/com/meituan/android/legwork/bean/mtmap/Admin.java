package com.meituan.android.legwork.bean.mtmap;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 地址解析结果里的一级行政区信息（addr_info 的一项）；no caller reads its fields.
 */
@Keep
public class Admin implements Serializable {
}
