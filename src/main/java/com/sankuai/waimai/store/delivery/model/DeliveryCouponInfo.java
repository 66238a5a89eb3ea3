package com.sankuai.waimai.store.delivery.model;

import com.sankuai.waimai.store.platform.domain.core.poi.CouponLabel;
import java.io.Serializable;
import java.util.List;

public class DeliveryCouponInfo implements Serializable {
    public List<CouponLabel> couponLabelList;
    public String[] disableDesc;
    public String iconUrl;
    public boolean isExpandDisableReason;
    public boolean isHighLight;
    public boolean isValid;
    public double money;
    public String poiCouponViewId;
    public CharSequence priceLimit;
    public String title;
    public String useRule;
    public String validTimeDesc;
}
