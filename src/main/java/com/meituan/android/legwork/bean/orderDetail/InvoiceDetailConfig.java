package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 发票：是否展示（1 展示）、开票状态、历史页
 */
public class InvoiceDetailConfig implements Serializable {
    public int showInvoice;
    public int invoiceStatus;
    public String invoiceHistoryUrl;
}
