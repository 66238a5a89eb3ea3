package com.sankuai.waimai.business.order.api.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order as the order list shows it (OrderParser fills it from the list answer) and as "order
 * again" reads it (its foods, remark, invoice and delivery address).
 */
public class Order implements Serializable {
    @SerializedName("wm_order_id")
    private long orderId;
    @SerializedName("order_time")
    private String orderTime;
    @SerializedName("status")
    private int status;
    @SerializedName("status_description")
    private String statusDescription;
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("logistics_status")
    private int deliveryStatus;
    @SerializedName("total")
    private double total;
    @SerializedName("is_deletable")
    private int deletable;
    @SerializedName("is_comment")
    private int comment;
    @SerializedName("comment_status")
    private int commentStatus;
    @SerializedName("wm_poi_id")
    private long poiId;
    @SerializedName("poi_name")
    private String poiName;
    @SerializedName("poi_pic")
    private String poiPic;
    @SerializedName("phone")
    private String poiPhone;
    @SerializedName("hash_id")
    private String hashId;
    @SerializedName("app_delivery_tip")
    private String appDeliveryTip;
    @SerializedName("has_status_bubble")
    private boolean hasStatusBubble;
    @SerializedName("wm_poi_valid")
    private int isPoiOpen;
    @SerializedName("longitude")
    private int longitude;
    @SerializedName("latitude")
    private int latitude;
    @SerializedName("order_again_switch")
    private boolean showOrderAgain;
    @SerializedName("ad_type")
    private int adType;
    @SerializedName("charge_info")
    private String chargeInfo;
    @SerializedName("display_product_pic")
    private int displayProductPic;
    @SerializedName("can_feedback")
    private int canFeedback;
    @SerializedName("auto_popup_feedback")
    private boolean autoPopupFeedback;
    @SerializedName("feedback_preview_result")
    private FeedbackPreviewResult feedbackPreviewResult;
    @SerializedName("foodlist")
    private List<OrderedFood> foodList;
    @SerializedName("unavailable_food_list")
    private List<SoldOutItem> unavailableFoodList;
    @SerializedName("caution")
    private String caution;
    @SerializedName("invoice_title")
    private String invoiceTitle;
    @SerializedName("invoice_taxpayer_id")
    private String invoiceTaxpayerId;
    @SerializedName("invoice_type")
    private int invoiceType;

    @SerializedName("product_kinds")
    public int productKinds;
    @SerializedName("product_count")
    public int productCount;
    @SerializedName("business_type")
    public int businessType;
    @SerializedName("scheme")
    public String restaurantScheme;
    @SerializedName("biz_type")
    public int bizType;
    @SerializedName("poi_extension_info")
    public PoiExtensionInfo mPoiExtensionInfo;
    @SerializedName("product_list")
    public ArrayList<ProductItem> productList;
    @SerializedName("button_list")
    public List<ButtonItem> buttonTypeList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean isDeletable() {
        return deletable == 1;
    }

    public void setDeletable(int deletable) {
        this.deletable = deletable;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiPic() {
        return poiPic;
    }

    public void setPoiPic(String poiPic) {
        this.poiPic = poiPic;
    }

    public void setPoiPhone(String poiPhone) {
        this.poiPhone = poiPhone;
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public void setAppDeliveryTip(String appDeliveryTip) {
        this.appDeliveryTip = appDeliveryTip;
    }

    public boolean isHasStatusBubble() {
        return hasStatusBubble;
    }

    public void setHasStatusBubble(boolean hasStatusBubble) {
        this.hasStatusBubble = hasStatusBubble;
    }

    public int getIsPoiOpen() {
        return isPoiOpen;
    }

    public void setIsPoiOpen(int isPoiOpen) {
        this.isPoiOpen = isPoiOpen;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setShowOrderAgain(boolean showOrderAgain) {
        this.showOrderAgain = showOrderAgain;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public boolean displayProductPic() {
        return displayProductPic == 1;
    }

    public void setDisplayProductPic(int displayProductPic) {
        this.displayProductPic = displayProductPic;
    }

    public void setCanFeedback(int canFeedback) {
        this.canFeedback = canFeedback;
    }

    public boolean isAutoPopupFeedback() {
        return autoPopupFeedback;
    }

    public void setAutoPopupFeedback(boolean autoPopupFeedback) {
        this.autoPopupFeedback = autoPopupFeedback;
    }

    public FeedbackPreviewResult getFeedbackPreviewResult() {
        return feedbackPreviewResult;
    }

    public void setFeedbackPreviewResult(FeedbackPreviewResult feedbackPreviewResult) {
        this.feedbackPreviewResult = feedbackPreviewResult;
    }

    public List<OrderedFood> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<OrderedFood> foodList) {
        this.foodList = foodList;
    }

    /** The foods as JSON text, for the shop page that refills the cart ("order again"). */
    public String getFoodListArray() {
        return foodList == null ? "" : new Gson().toJson(foodList);
    }

    /** The foods that are no longer sold, as JSON text that SoldOutItem.fromJson reads. */
    public String getUnavailableFoodList() {
        return unavailableFoodList == null || unavailableFoodList.isEmpty() ? "" : new Gson().toJson(unavailableFoodList);
    }

    public String getCaution() {
        return caution;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceTaxpayerId() {
        return invoiceTaxpayerId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void parseBtnTypeList(JSONArray jsonArray) {
        buttonTypeList = new ArrayList<>();
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object != null) {
                ButtonItem item = new ButtonItem();
                item.parseJson(object);
                buttonTypeList.add(item);
            }
        }
    }

    /** A product of the order, shown as a picture in the list row. */
    public class ProductItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("product_pic")
        public String productPic;
        @SerializedName("product_count")
        public int productCount;
    }

    /** The shop's state shown in the row: closed or resting, reservations, labels, activities. */
    public static class PoiExtensionInfo implements Serializable {
        @SerializedName("status_type")
        public int statusType;
        @SerializedName("status_text")
        public String statusText;
        @SerializedName("reservation_flag")
        public int reservationFlag;
        @SerializedName("reservation_info")
        public ReservationInfo reservationInfo;
        @SerializedName("label_info_list")
        public List<Poi.LabelInfoListItem> labelInfoList;
        @SerializedName("activity_list")
        public List<String> activityList;

        public void parseJson(JSONObject jsonObject) {
            PoiExtensionInfo info = new Gson().fromJson(jsonObject.toString(), PoiExtensionInfo.class);
            statusType = info.statusType;
            statusText = info.statusText;
            reservationFlag = info.reservationFlag;
            reservationInfo = info.reservationInfo;
            labelInfoList = info.labelInfoList;
            activityList = info.activityList;
        }
    }

    public static class ReservationInfo implements Serializable {
        @SerializedName("reservation_status")
        public int reservationStatus;
        @SerializedName("status_content")
        public String statusContent;
        @SerializedName("desc_content")
        public String descContent;
    }

    /** A food of the order that can't be bought again. */
    public static class SoldOutItem implements Serializable {
        @SerializedName("description")
        public String description;
        @SerializedName("image_url")
        public String imageUrl;

        public ArrayList<SoldOutItem> fromJson(JSONArray jsonArray) {
            return new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<SoldOutItem>>() { }.getType());
        }
    }
}
