package com.sankuai.waimai.store.delivery.model;

import java.io.Serializable;
import java.util.List;

public class DeliveryCouponValidResponse implements Serializable {
    public List<DeliveryCouponInfo> deliveryCouponInvalid;
    public List<DeliveryCouponInfo> deliveryCouponValid;
    public String topTip;
    public String topTipLink;
}
