package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Whether and how a checkout preview offers an invoice. */
public class PoiOrderPreviewInvoiceResult implements Serializable {
    @SerializedName("has_invoice")
    public int hasInvoice;
    @SerializedName("invoice_support")
    public int invoiceSupport;
    @SerializedName("invoice_text")
    public String invoiceText;
    @SerializedName("min_invoice_price")
    public double minInvoicePrice;
    @SerializedName("invoice_show")
    public int invoiceShow;
    @SerializedName("invoice_type")
    public int invoiceType;
    @SerializedName("taxpayer_id_number")
    public String taxpayerIdNumber;
    @SerializedName("invoice_title")
    public String invoiceTitle;
}
