package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 骑手位置（坐标乘以 10^6 的整数）
 */
public class TracePointBean implements Serializable {
    public int lat;
    public int lng;
}
