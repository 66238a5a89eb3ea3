package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 物品保价：费用、状态说明、详情页
 */
public class GoodsInsuranceStatus implements Serializable {
    public double insuranceCost;
    public String insuranceStatusMsg;
    public String detailUrl;
}
