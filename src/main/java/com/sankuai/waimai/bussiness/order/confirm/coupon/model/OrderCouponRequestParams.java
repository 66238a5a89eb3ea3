package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.PoiOrderParam;

import java.io.Serializable;
import java.util.List;

/** What the coupon list of a checkout is requested with. */
public class OrderCouponRequestParams implements Serializable {
    public String phone;
    public String payType;
    public String poiId;
    public String total;
    public String originalPrice;
    public String canUseCouponPrice;
    public int businessType;
    public long addrLatitude;
    public long addrLongitude;
    public String activityInfoCoupon;
    public boolean couponPackageSelected;
    public String orderToken;
    public long[] skuIdArray;
    public List<?> productList;
    public String otherPoiSelectedCouponViewIds;
    public boolean isFromCrossOrder;
    public Object poiAddressParam;
    public List<PoiOrderParam> poiOrderParams;
}
