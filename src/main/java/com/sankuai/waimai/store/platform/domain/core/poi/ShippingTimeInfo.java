package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class ShippingTimeInfo implements Serializable {
    public String descContent;
    public int reservationStatus;
    public String statusContent;
}
