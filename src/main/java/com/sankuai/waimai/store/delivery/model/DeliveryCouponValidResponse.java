package com.sankuai.waimai.store.delivery.model;

import java.util.List;

public class DeliveryCouponValidResponse {
    public List<DeliveryCouponInfo> deliveryCouponInvalid;
    public List<DeliveryCouponInfo> deliveryCouponValid;
    public String topTip;
    public String topTipLink;
}
