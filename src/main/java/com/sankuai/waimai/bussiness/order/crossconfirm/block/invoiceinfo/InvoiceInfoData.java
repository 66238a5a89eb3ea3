package com.sankuai.waimai.bussiness.order.crossconfirm.block.invoiceinfo;

/** What the invoice row shows: whether the shop issues invoices, from what price, and the chosen one. */
public class InvoiceInfoData {
    public int hasInvoice;
    public int invoiceSupport;
    /** The server's words for a shop that issues no invoice. */
    public String notSupportTip;
    public double minPrice;
    /** The order's total, which the row compares with minPrice. */
    public double totalPrice;
    public boolean show;
    public int invoiceType;
    public String taxpayerIdNumber;
    public String invoiceTitle;
    public boolean updating;

    public boolean isSupportInvoice() {
        return invoiceSupport == 1;
    }
}
