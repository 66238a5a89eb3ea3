package com.sankuai.waimai.business.order.api.confirm.model.judas;

/**
 * The checkout's statistics event: the page hands it round its blocks, each fills its part (coupon
 * bubble, insurance, invoice, environment, member card), and the page reports it.
 */
public class OrderJudasEvent {
    public boolean bubbleCoupon;
    public boolean insuranceSelected;
    public int invoiceStatus;
    public int invoiceTypeState;
    public int status;
    public String wmCardSelected = "";
}
