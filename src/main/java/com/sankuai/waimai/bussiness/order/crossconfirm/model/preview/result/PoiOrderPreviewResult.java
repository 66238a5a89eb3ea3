package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;
import com.sankuai.waimai.business.order.submit.model.OrderDeliveryTipArea;
import com.sankuai.waimai.business.order.submit.model.PrivacyService;

import java.io.Serializable;
import java.util.List;

/** One shop's order of a multi-shop checkout preview. */
public class PoiOrderPreviewResult implements Serializable {
    @SerializedName("poi_info")
    public PoiOrderPreviewPoiResult poiInfo;
    @SerializedName("food_list")
    public List<OrderFoodOutput> foodList;
    @SerializedName("discounts")
    public List<DiscountItem> discountList;
    @SerializedName("can_use_coupon_price")
    public double canUseCouponPrice;
    @SerializedName("delivery_type_icon")
    public String deliveryTypeIcon;
    @SerializedName("expected_arrival_info")
    public ExpectedArrivalInfo mExpectedArrivalInfo;
    @SerializedName("order_delivery_tip_area")
    public OrderDeliveryTipArea mOrderDeliveryTipArea;
    @SerializedName("payment_info")
    public PoiOrderPreviewPaymentResult paymentInfo;
    @SerializedName("invoice_info")
    public PoiOrderPreviewInvoiceResult invoiceInfo;
    @SerializedName("wm_order_tag_type")
    public int wmOrderTagType;
    /** The goods list's reminder, and whether a tap on it offers more foods to collect. */
    @SerializedName("product_remind_tip")
    public String productRemindTip;
    @SerializedName("add_staple_food_clickable")
    public boolean addStapleFoodClickable;
    /** What may be done when a product is out of stock. */
    @SerializedName("no_product_reminds")
    public List<CodeDesc> noProductReminds;
    @SerializedName("privacy_service")
    public PrivacyService privacyService;

    /** The expected arrival time a preview shows and whether the user may pick another. */
    public static class ExpectedArrivalInfo implements Serializable {
        @SerializedName("date_type_tip")
        public String dateTypeTip;
        @SerializedName("select_view_time")
        public String selectViewTime;
        @SerializedName("unix_time")
        public int unixTime;
        @SerializedName("clickable")
        public boolean clickable;
        @SerializedName("delivery_time_tip")
        public String deliveryTimeTip;
    }
}
