/*
 * Holds one order's detail data and builds it from an org.json object in fromJson, which reads
 * each key by hand and fills nested helper types (packing bag, phones, cart-grouped foods,
 * buttons, experiments, refund and share info). fromJson also derives flags along the way, such as
 * shop validity, delivery type and the two special buttons. GetOrderDetailResponseDeserializer
 * lets Gson reach the same parser by turning its tree back into text. DetailExpInfo entries parsed
 * from "exp_infos" are later consulted by isRecommendProductShownOnTop. Every method first asks
 * PatchProxy whether to dispatch elsewhere before running its own body.
 */
package com.sankuai.waimai.bussiness.order.base.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;
import com.sankuai.waimai.business.order.api.submit.model.Insurance;
import com.sankuai.waimai.foundation.location.v2.GsonHolder;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.order.PackingBagInfo;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiImInfo2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class GetOrderDetailResponse extends BaseResponse {
    /**
     * When PatchProxy.isSupport accepts this static field for a call, the method returns
     * PatchProxy.accessDispatch's result and skips its own body; the same guard opens every method
     * in this file.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by fromJson only when "address" holds a non-null value, otherwise left null.
     */
    public OrderAddress mOrderAddress;
    @SerializedName("id")
    public long orderId;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("share_order_info")
    public ShareOrderInfo shareOrderInfo;
    /**
     * Null unless button_list has at least one element; when filled it holds every parsed button,
     * including those also stored in btnOrderAgain and btnAfterSaleService.
     */
    public ArrayList<ButtonItem> buttonList;

    /**
     * Leaves buttonList null so a response with no buttons can be told apart from one whose list
     * was created by fromJson.
     */
    public GetOrderDetailResponse() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"1ee3881d2cd1b5978e81eecdabf2ec20",6917529027641081856L)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"1ee3881d2cd1b5978e81eecdabf2ec20");
            return;
        }
        buttonList = null;
    }
    public String no_product_remind;
    public String recipientName;
    public double boxFee;

    public String boxText;

    public String appDeliveryTip;


    public int businessType;
    public double actualPrice;
    public String invoiceTitle;
    public double shippingFee;
    public int orderPayType;

    /**
     * Last button in button_list whose code is 1001; a later match replaces an earlier one.
     */
    public ButtonItem btnOrderAgain;

    /**
     * Last button in button_list whose code is 3001; a later match replaces an earlier one.
     */
    public ButtonItem btnAfterSaleService;

    public String poiIcon;
    @SerializedName("wm_poi_id")
    public long poiId;
    public String sendCouponTip;

    public String courierPageUrl;

    public String taxPayerId;
    public String recipientAddress;
    public String recipientPhone;
    public String compensateTip;
    public double originalPrice;

    public String disclaimerBig;
    public String disclaimerSmall;
    public String courierName;
    public String courierIcon;

    public String dinersDescription;
    public String diners_icon;

    /**
     * Only phone_list entries of type 3; null when phone_list is absent or empty, but an empty
     * list when entries exist and none has type 3.
     */
    public List<PhoneItem> servPhoneList;
    public List<DiscountItem> discountList;
    /**
     * Always a fresh list after fromJson gets a non-null object; heading entries that carry only a
     * cart id are interleaved with the food items.
     */
    public List<OrderedFood> foodList;

    public List<OrderDetailCouponPackage> orderDetailCouponPackages;

    public String restaurantScheme;
    public double orderTotalPrice;
    public String caution;
    public long orderTime;

    public String expectedArrivalTime;

    /**
     * Sized exactly to mt_delivery_tags; stays null when that array or the enclosing
     * mt_delivery_info object is absent or empty.
     */
    public String[] mtDeliveryTag;
    public boolean isMtDelivery;

    public String poiProjectDescription;
    public String poiProjectDescriptionUrl;

    public String mtDeliveryTip;

    /**
     * Defaults to 1 when complaint_entry is absent, unlike the other int fields, which default to
     * 0.
     */
    public int mComplaintEntry;

    public String servicePageUrl;

    public int invoiceType;

    public boolean isPoiValid;

    public int poiPhoneShow;

    public String insuranceTip;
    /**
     * Coordinates are ints: optInt truncates a fractional JSON value and gives 0 when the key is
     * missing.
     */
    public int latitude;
    public int longitude;

    @SerializedName("buz_code")
    public long buzCode;

    public Insurance insuranceInfo;
    public PoiImInfo2 poiImInfo;
    public ArrayList<Poi.LabelInfoListItem> poiLabels;

    public String selfDeliveryIcon;
    public PackingBagInfo packing_bag;

    public SpeedRefundInfo speedRefundInfo;

    /**
     * Null when exp_infos is absent or empty; read by isRecommendProductShownOnTop.
     */
    @SerializedName("exp_infos")
    public List<DetailExpInfo> abExpInfoList;
    /**
     * True only when the first type-3 experiment entry is named "D" or "E"; a null or empty list,
     * or no type-3 entry, yields "" and so false. Example: entries (1,"B") then (3,"E") give true.
     */
    public boolean isRecommendProductShownOnTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5ad1fdb3fc6ae8d62265f2329b7711a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5ad1fdb3fc6ae8d62265f2329b7711a");
        }
        String RecommendProductExpName = DetailExpInfo.getOrderDetailRecommendProductExpName(abExpInfoList);
        return "D".equals(RecommendProductExpName) ||
                "E".equals(RecommendProductExpName);
    }

    /**
     * Parsed with optDouble and no default, so it is NaN, not 0, when the key is missing.
     */
    @SerializedName("real_shipping_fee")
    public double realShippingFee;

    @SerializedName(value = "booking_phone")
    public String bookingPhone;

    /**
     * 是否为再来一单按钮
     */
    public boolean isShowOrderAgain(ButtonItem btnItem) {
        if (PatchProxy.isSupport(new Object[]{btnItem}, this, changeQuickRedirect, false, "d99218d1815d605e00aa47e19ace1e00", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{btnItem}, this, changeQuickRedirect, false, "d99218d1815d605e00aa47e19ace1e00");
        }
        if (btnItem != null) {
            return btnItem.code == 1001;
        }
        return false;
    }

    /**
     * 是否为售后服务按钮
     */
    public boolean isShowAfterSaleService(ButtonItem btnItem) {
        if (PatchProxy.isSupport(new Object[]{btnItem}, this, changeQuickRedirect, false, "00759f67aac964f87b8d9c0a8bd7166a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{btnItem}, this, changeQuickRedirect, false, "00759f67aac964f87b8d9c0a8bd7166a");
        }
        if (btnItem != null) {
            return btnItem.code == 3001;
        }
        return false;
    }


    @NonNull
    public static GetOrderDetailResponse fromJson(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, "110ba4bf3d5dc8147181408382681ccc", 4611686018427387904L)) {
            return (GetOrderDetailResponse) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, "110ba4bf3d5dc8147181408382681ccc");
        }
        GetOrderDetailResponse GetOrderDetailResponse = new GetOrderDetailResponse();

        if (jsonObject != null) {
            GetOrderDetailResponse.appDeliveryTip = jsonObject.optString("app_delivery_tip");
            GetOrderDetailResponse.recipientName = jsonObject.optString("recipient_name");
            GetOrderDetailResponse.insuranceTip = jsonObject.optString("insurance_tip");
            GetOrderDetailResponse.longitude = jsonObject.optInt("longitude", 0);
            GetOrderDetailResponse.latitude = jsonObject.optInt("latitude", 0);

            GetOrderDetailResponse.disclaimerBig = jsonObject.optString("order_delivery_content1");

            GetOrderDetailResponse.disclaimerSmall = jsonObject.optString("order_delivery_content2");

            GetOrderDetailResponse.boxFee = jsonObject.optDouble("box_total_price", 0.0);
            GetOrderDetailResponse.boxText = jsonObject.optString("box_price_type_tip");

            GetOrderDetailResponse.shippingFee = jsonObject.optDouble("shipping_fee", 0.0);

            GetOrderDetailResponse.orderPayType = jsonObject.optInt("wm_order_pay_type");

            GetOrderDetailResponse.orderId = jsonObject.optLong("id");
            GetOrderDetailResponse.poiName = jsonObject.optString("poi_name");
            GetOrderDetailResponse.poiIcon = jsonObject.optString("poi_icon");
            GetOrderDetailResponse.poiId = jsonObject.optLong("wm_poi_id");

            // Only the exact value 1 marks the shop valid; 0, a missing key or any other number
            // gives false.
            GetOrderDetailResponse.isPoiValid = jsonObject.optInt("wm_poi_valid") == 1;
            GetOrderDetailResponse.buzCode = jsonObject.optLong("buz_code");
            GetOrderDetailResponse.poiProjectDescription = jsonObject.optString("poi_project_description");
            GetOrderDetailResponse.poiProjectDescriptionUrl = jsonObject.optString("poi_project_description_url");
            GetOrderDetailResponse.restaurantScheme = jsonObject.optString("scheme");
            // Becomes a PackingBagInfo with fee and title, or null when the key is absent or not
            // an object; the check on PackingBagInfo.changeQuickRedirect runs first and, when
            // supported, supplies the result instead.
            JSONObject packingBagJson = jsonObject.optJSONObject("packing_bag");
            PackingBagInfo packingBag;
            if (PatchProxy.isSupport(new Object[]{packingBagJson}, null, PackingBagInfo.changeQuickRedirect, true, "950d99ed2617d18a43dc3facebc69ea2", 4611686018427387904L)) {
                packingBag = (PackingBagInfo) PatchProxy.accessDispatch(new Object[]{packingBagJson}, null, PackingBagInfo.changeQuickRedirect, true, "950d99ed2617d18a43dc3facebc69ea2");
            } else if (packingBagJson == null) {
                packingBag = null;
            } else {
                packingBag = new PackingBagInfo();
                // optDouble without a default, so a missing fee is NaN.
                packingBag.packingBagFee = packingBagJson.optDouble("packing_bag_fee");
                packingBag.packingBagTitle = packingBagJson.optString("packing_bag_title");
            }
            GetOrderDetailResponse.packing_bag = packingBag;
            GetOrderDetailResponse.poiPhoneShow = jsonObject.optInt("show_phone_list");

            // 客服电话
            JSONArray phoneArray = jsonObject.optJSONArray("phone_list");
            // The list is created only for a non-empty array; each element is fetched with get and
            // cast, so it must be a JSON object.
            if (phoneArray != null && phoneArray.length() > 0) {
                GetOrderDetailResponse.servPhoneList = new ArrayList<>();
                for (int i = 0; i < phoneArray.length(); i++) {
                    PhoneItem item = new PhoneItem();
                    JSONObject phoneObj = (JSONObject) phoneArray.get(i);
                    item.type = phoneObj.optInt("type");
                    item.title = phoneObj.optString("title");
                    item.phone = phoneObj.optString("phone");

                    // Phone entries of any other type are parsed but dropped.
                    if (item.type == 3) {
                        GetOrderDetailResponse.servPhoneList.add(item);
                    }
                }
            }
            GetOrderDetailResponse.recipientPhone = jsonObject.optString("recipient_phone");
            GetOrderDetailResponse.recipientAddress = jsonObject.optString("recipient_address");

            GetOrderDetailResponse.caution = jsonObject.optString("caution");
            // total, original_price and actual_pay_total all use optDouble without a default, so
            // missing keys give NaN.
            GetOrderDetailResponse.orderTotalPrice = jsonObject.optDouble("total");
            JSONArray foodJSONArray = jsonObject.optJSONArray("foodlist");

            GetOrderDetailResponse.foodList = new ArrayList<>();

            int foodJSONArrayLength = foodJSONArray == null ? 0 : foodJSONArray.length();
            // Bit mask of cart ids that already have a heading: bit n set means cart n has been
            // seen. Java masks an int shift count to five bits, so ids are told apart only within
            // 0 to 31.
            int cartIds = 0;
            for (int i = 0; i < foodJSONArrayLength; i++) {
                OrderedFood orderFood = new OrderedFood();
                orderFood.parseJson((JSONObject) foodJSONArray.get(i));
                // 每个购物车第一次出现时，先插入一个只带 cartId 的分组项
                if ((1 << orderFood.getCartId() & cartIds) == 0) {
                    cartIds |= 1 << orderFood.getCartId();
                    OrderedFood cartTitle = new OrderedFood();
                    cartTitle.setCartId(orderFood.getCartId());
                    GetOrderDetailResponse.foodList.add(cartTitle);
                }
                GetOrderDetailResponse.foodList.add(orderFood);
            }


            // discountList and orderDetailCouponPackages take whatever the helper parsers of those
            // types return, including for a missing array.
            GetOrderDetailResponse.discountList = DiscountItem.fromJsonArray(jsonObject.optJSONArray("discounts"));
            GetOrderDetailResponse.orderDetailCouponPackages = OrderDetailCouponPackage.jsonArrayToList(jsonObject.optJSONArray("ap_fee"));
            // isNull is true both for a missing key and for JSON null, and in both cases
            // mOrderAddress is left null.
            if (!jsonObject.isNull("address")) {
                GetOrderDetailResponse.mOrderAddress = OrderAddress.fromJson(jsonObject.optJSONObject("address"));
            }
            // 食客描述
            GetOrderDetailResponse.dinersDescription = jsonObject.optString("diners_description");
            // 发票抬头
            GetOrderDetailResponse.invoiceTitle = jsonObject.optString("invoice_title");
            // 纳税人识别码
            GetOrderDetailResponse.taxPayerId = jsonObject.optString("taxpayer_id_number");

            GetOrderDetailResponse.invoiceType = jsonObject.optInt("invoice_type");
            // 赔付文案
            GetOrderDetailResponse.compensateTip = jsonObject.optString("compensate_tip");
            GetOrderDetailResponse.orderTime = jsonObject.optLong("order_time");
            GetOrderDetailResponse.originalPrice = jsonObject.optDouble("original_price");
            GetOrderDetailResponse.actualPrice = jsonObject.optDouble("actual_pay_total");

            GetOrderDetailResponse.expectedArrivalTime = jsonObject.optString("expected_arrival_time");
            GetOrderDetailResponse.courierName = jsonObject.optString("courier_name");
            GetOrderDetailResponse.courierIcon = jsonObject.optString("courier_icon");
            GetOrderDetailResponse.courierPageUrl = jsonObject.optString("courier_page_url");

            GetOrderDetailResponse.no_product_remind = jsonObject.optString("no_product_remind");
            // 食客信息
            GetOrderDetailResponse.diners_icon = jsonObject.optString("diners_icon");

            JSONObject mtDeliveryInfoJson = jsonObject.optJSONObject("mt_delivery_info");
            // An empty mt_delivery_info object is treated like a missing one, so mtDeliveryTip
            // stays null rather than "".
            if (mtDeliveryInfoJson != null && mtDeliveryInfoJson.length() > 0) {
                GetOrderDetailResponse.mtDeliveryTip = mtDeliveryInfoJson.optString("mt_delivery_tip");
                JSONArray tagsJson = mtDeliveryInfoJson.optJSONArray("mt_delivery_tags");
                if (tagsJson != null && tagsJson.length() > 0) {
                    int tagsJsonLength = tagsJson.length();
                    GetOrderDetailResponse.mtDeliveryTag = new String[tagsJsonLength];
                    for (int i = 0; i < tagsJsonLength; i++) {
                        GetOrderDetailResponse.mtDeliveryTag[i] = tagsJson.optString(i);
                    }
                }
            }
            // Only delivery_type 1 sets isMtDelivery; this is decided independently of
            // mt_delivery_info.
            GetOrderDetailResponse.isMtDelivery = jsonObject.optInt("delivery_type") == 1;

            JSONArray buttonJSONArray = jsonObject.optJSONArray("button_list");
            int buttonJSONArrayLength = buttonJSONArray == null ? 0 : buttonJSONArray.length();
            // The list is created only here, which is enough for the loop below because that loop
            // runs only when the length is positive.
            if (buttonJSONArrayLength > 0) {
                GetOrderDetailResponse.buttonList = new ArrayList<>();
            }
            for (int i = 0; i < buttonJSONArrayLength; i++) {
                ButtonItem buttonItem = new ButtonItem();
                buttonItem.parseJson((JSONObject) buttonJSONArray.get(i));
                // Each button is checked against 1001 and then 3001. A later button with the same
                // code overwrites the stored one, and every button is appended to buttonList
                // either way.
                if (GetOrderDetailResponse.isShowOrderAgain(buttonItem)) {
                    GetOrderDetailResponse.btnOrderAgain = buttonItem;
                } else if (GetOrderDetailResponse.isShowAfterSaleService(buttonItem)) {
                    GetOrderDetailResponse.btnAfterSaleService = buttonItem;
                }
                GetOrderDetailResponse.buttonList.add(buttonItem);
            }
            GetOrderDetailResponse.mComplaintEntry = jsonObject.optInt("complaint_entry", 1);
            GetOrderDetailResponse.servicePageUrl = jsonObject.optString("service_page_url"); // 客服页面的url
            GetOrderDetailResponse.businessType = jsonObject.optInt("business_type");
            GetOrderDetailResponse.sendCouponTip = jsonObject.optString("send_coupon_tip");

            // insuranceInfo is always built from a new Insurance, and that call receives null when
            // the key is absent or not an object; poiImInfo is likewise given a possibly null
            // object.
            GetOrderDetailResponse.insuranceInfo = new Insurance().fromJson(jsonObject.optJSONObject("insurance"));
            GetOrderDetailResponse.poiImInfo = PoiImInfo2.fromJson(jsonObject.optJSONObject("poi_im_info"));
            GetOrderDetailResponse.selfDeliveryIcon = jsonObject.optString("delivery_tip_icon");
            JSONObject speedRefundJson = jsonObject.optJSONObject("speed_refund_info");
            SpeedRefundInfo speedRefundInfo = null;
            // Follows the same pattern as the packing bag: null when speed_refund_info is absent,
            // otherwise the text and colour strings are copied.
            if (PatchProxy.isSupport(new Object[]{speedRefundJson}, null, SpeedRefundInfo.changeQuickRedirect, true, "10916cf2fd1dc1d6a539646a5dd124c2", 4611686018427387904L)) {
                speedRefundInfo = (SpeedRefundInfo) PatchProxy.accessDispatch(new Object[]{speedRefundJson}, null, SpeedRefundInfo.changeQuickRedirect, true, "10916cf2fd1dc1d6a539646a5dd124c2");
            } else if (speedRefundJson != null) {
                speedRefundInfo = new SpeedRefundInfo();
                speedRefundInfo.refundText = speedRefundJson.optString("refund_text");
                speedRefundInfo.textColor = speedRefundJson.optString("text_color");
            }
            GetOrderDetailResponse.speedRefundInfo = speedRefundInfo;

            // May be null, so readers must check before iterating.
            GetOrderDetailResponse.abExpInfoList = DetailExpInfo.fromJsonArray(jsonObject.optJSONArray("exp_infos"));
            // 真实运费
            GetOrderDetailResponse.realShippingFee = jsonObject.optDouble("real_shipping_fee");
            GetOrderDetailResponse.bookingPhone = jsonObject.optString("booking_phone");

            // 商家标签
            JSONArray goodsLableints = jsonObject.optJSONArray("poi_label_list");
            // optJSONObject yields null for a non-object element, and that null is passed to
            // parseJson as is.
            if (goodsLableints != null && goodsLableints.length() > 0) {
                GetOrderDetailResponse.poiLabels = new ArrayList<>();
                for (int i = 0; i < goodsLableints.length(); i++) {
                    JSONObject goodsObject = goodsLableints.optJSONObject(i);
                    Poi.LabelInfoListItem item = new Poi.LabelInfoListItem();
                    item.parseJson(goodsObject);
                    GetOrderDetailResponse.poiLabels.add(item);
                }
            }
            // optString returns the nested object's JSON text, or "" when the key is missing. That
            // text is bound to ShareOrderInfo through its @SerializedName keys.
            GetOrderDetailResponse.shareOrderInfo = GsonHolder.getGson().fromJson(jsonObject.optString("share_order_info"), ShareOrderInfo.class);
        }
        return GetOrderDetailResponse;
    }

    /**
     * Lets Gson build this type through fromJson: the Gson tree is written back to text and
     * reparsed as an org.json JSONObject, the only input type fromJson accepts.
     */
    public static final class GetOrderDetailResponseDeserializer implements JsonDeserializer<GetOrderDetailResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public GetOrderDetailResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "c2a961ea135a690b9b66addd39854492", 4611686018427387904L)) {
                return (GetOrderDetailResponse) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, "c2a961ea135a690b9b66addd39854492");
            }
            // Arrays, primitives and JSON null give null instead of an exception.
            if (!json.isJsonObject()) {
                return null;
            }
            try {
                return GetOrderDetailResponse.fromJson(new JSONObject(json.toString()));
            } catch (JSONException e) {
                // A JSONException from parsing is logged and null is returned instead of throwing
                // JsonParseException.
                LogUtils2.logException(e);
            }
            return null;
        }
    }

    /**
     * Holds the refund_text and text_color strings copied by fromJson; it has no parser of its
     * own.
     */
    public static final class SpeedRefundInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String refundText;
        public String textColor;
    }


    @Keep
    public static class DetailExpInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 1运费、3推荐商品
        public static final int TYPE_DELIVERY_FEE = 1;
        public static final int TYPE_RECOMMEND_PRODUCT = 3;

        // 实验名
        @SerializedName("exp_name")
        public String expName;
        @SerializedName("exp_type")
        public int expType;

        /**
         * Scans in list order and returns the name of the first non-null type-3 entry, or "" when
         * the list is empty or has no such entry. The name itself can also be "" when exp_name was
         * missing.
         */
        public static String getOrderDetailRecommendProductExpName(List<DetailExpInfo> expInfos) {
            if (PatchProxy.isSupport(new Object[]{expInfos}, null, changeQuickRedirect, true, "ce3bacd8f8de301db8ac7944b615cd67", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{expInfos}, null, changeQuickRedirect, true, "ce3bacd8f8de301db8ac7944b615cd67");
            }
            if (ListUtils.isEmpty(expInfos)) {
                return "";
            }

            for (DetailExpInfo expInfo : expInfos) {
                if (expInfo != null && expInfo.expType == DetailExpInfo.TYPE_RECOMMEND_PRODUCT) {
                    return expInfo.expName;
                }
            }
            return "";
        }

        /**
         * Same scan as the recommend-product lookup, but for type 1; the first match wins and ""
         * means none.
         */
        public static String getOrderDetailDeliveryExpName(List<DetailExpInfo> expInfos) {
            if (PatchProxy.isSupport(new Object[]{expInfos}, null, changeQuickRedirect, true, "4923e39849503cf62d6dc6a0f8a3c1cb", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{expInfos}, null, changeQuickRedirect, true, "4923e39849503cf62d6dc6a0f8a3c1cb");
            }
            if (ListUtils.isEmpty(expInfos)) {
                return "";
            }

            for (DetailExpInfo expInfo : expInfos) {
                if (expInfo != null && expInfo.expType == DetailExpInfo.TYPE_DELIVERY_FEE) {
                    return expInfo.expName;
                }
            }
            return "";
        }

        public DetailExpInfo() {

        }
        /**
         * Sets both fields unless the dispatch check takes over the call.
         */
        public DetailExpInfo(int type, String name) {
            if(PatchProxy.isSupport(new Object[]{type,name},this,changeQuickRedirect,false,"79d171f7278e8a605a437b0ca7c08128",6917529027641081856L))
                PatchProxy.accessDispatch(new Object[]{type,name},this,changeQuickRedirect,false,"79d171f7278e8a605a437b0ca7c08128");
            else {
                expType = type;
                expName = name;
            }
        }


        /**
         * Null input gives null. A missing exp_type becomes 0, which matches neither constant, so
         * the lookups never find such an entry.
         */
        public static DetailExpInfo fromJson(JSONObject object) {
            if (PatchProxy.isSupport(new Object[]{object}, null, changeQuickRedirect, true, "ed83c4020a820cc7ff2f60f6e36633cc", 4611686018427387904L)) {
                return (DetailExpInfo) PatchProxy.accessDispatch(new Object[]{object}, null, changeQuickRedirect, true, "ed83c4020a820cc7ff2f60f6e36633cc");
            }
            if (object == null) {
                return null;
            }
            DetailExpInfo info = new DetailExpInfo();
            info.expName = object.optString("exp_name");
            info.expType = object.optInt("exp_type");
            return info;
        }

        /**
         * Returns null, not an empty list, for a null or empty array. Non-object elements are
         * skipped, so the result can be shorter than the array or even empty.
         */
        public static List<DetailExpInfo> fromJsonArray(JSONArray array) {
            if (PatchProxy.isSupport(new Object[]{array}, null, changeQuickRedirect, true, "a31da526251ffc96727c2f45adfc07af", 4611686018427387904L)) {
                return (List<DetailExpInfo>) PatchProxy.accessDispatch(new Object[]{array}, null, changeQuickRedirect, true, "a31da526251ffc96727c2f45adfc07af");
            }
            if (array == null || array.length() == 0) {
                return null;
            }
            List<DetailExpInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i) {
                DetailExpInfo info = fromJson(array.optJSONObject(i));
                if (info != null) {
                    list.add(info);
                }
            }
            return list;
        }
    }

    @Keep
    public static class ShareOrderInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("share_wx_url")
        public String shareWxUrl;
        @SerializedName("share_wx_title")
        public String shareTitle;
        @SerializedName("share_wx_content")
        public String shareWxContent;
        @SerializedName("share_wx_card_image")
        public String shareWxCardImage;
        @SerializedName("share_wx_card_link")
        public String shareWxCardLink;
        @SerializedName("mini_program_id")
        public String miniProgramId;
        @SerializedName("channels")
        public List<Integer> channels;
        @SerializedName("wx_poster_background_image")
        public String wxPosterBackgroundImage;
        @SerializedName("wx_poster_qrcode_link")
        public String wxPosterQrcodeLink;
        @SerializedName("wx_poster_slogan")
        public String wxPosterSlogan;

    }
}
