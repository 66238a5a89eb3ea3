package com.sankuai.waimai.store.platform.domain.core.poi;

public class ShippingTimeInfo {
    public String descContent;
    public int reservationStatus;
    public String statusContent;
}
