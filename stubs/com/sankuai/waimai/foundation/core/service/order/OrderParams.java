// Stand-in for the maker's platform order service (not served): an order prepared for checkout.
package com.sankuai.waimai.foundation.core.service.order;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class OrderParams {
    public final int source;
    public final long poiId;
    public final int businessType;
    public final List<?> productList;
    public final Object address;
    public final Object caution;
    public final Object extraInfo;
    public final Object couponInfo;
    public final Object deliveryTime;
    public final int payType;
    public final Object remark;
    public final Object activityInfo;
    public final Object extra;

    public OrderParams(int source, long poiId, int businessType, List<?> productList, Object address, Object caution, Object extraInfo,
            Object couponInfo, Object deliveryTime, int payType, Object remark, Object activityInfo, Object extra) {
        this.source = source;
        this.poiId = poiId;
        this.businessType = businessType;
        this.productList = productList;
        this.address = address;
        this.caution = caution;
        this.extraInfo = extraInfo;
        this.couponInfo = couponInfo;
        this.deliveryTime = deliveryTime;
        this.payType = payType;
        this.remark = remark;
        this.activityInfo = activityInfo;
        this.extra = extra;
    }

    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public int source;
        public long poiId;
        public int businessType;
        public List<?> productList;
        public Object address;
        public Object caution;
        public Object extraInfo;
        public Object couponInfo;
        public Object deliveryTime;
        public int payType;
        public Object remark;
        public Object activityInfo;
    }
}
