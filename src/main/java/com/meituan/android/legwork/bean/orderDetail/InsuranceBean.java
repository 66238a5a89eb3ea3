package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 保险：费用、状态和说明页
 */
public class InsuranceBean implements Serializable {
    public double cost;
    public int status;
    public String detailUrl;
}
