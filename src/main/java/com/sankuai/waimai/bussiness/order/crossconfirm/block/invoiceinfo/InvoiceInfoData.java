package com.sankuai.waimai.bussiness.order.crossconfirm.block.invoiceinfo;

/** What the invoice row shows: whether the shop issues invoices, from what price, and the chosen one. */
public class InvoiceInfoData {
    public int hasInvoice;
    public int invoiceSupport;
    public String invoiceText;
    public double minInvoicePrice;
    public int invoiceShow;
    public int invoiceType;
    public String taxpayerIdNumber;
    public String invoiceTitle;
    public boolean updating;
}
