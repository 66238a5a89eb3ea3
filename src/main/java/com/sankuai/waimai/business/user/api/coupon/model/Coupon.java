/*
 * Coupon model built from JSON arrays of coupon objects, with some fields also named for Gson
 * through @SerializedName. parseCoupons and parseCouponsInto both delegate to
 * parseCouponsWithIndex, which creates or appends to a list, calls fromJson for each element and
 * stamps every parsed coupon with the batch index. fromJson reads each field with org.json opt
 * calls, so missing keys become defaults (empty string, 0, false, NaN for doubles) instead of
 * errors. Nested labels are parsed by CouponLabel and pop-ups by ConfirmPopUps.
 */
package com.sankuai.waimai.business.user.api.coupon.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Coupon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isPremiumType;
    /**
     * Filled from "valid_time_desc", the same key as validTime.
     */
    public String validTimeDesc;
    public boolean selected;
    /**
     * Read from the "coupon_id" key, not "coupon_view_id"; the string view id is in
     * couponViewIdAlt.
     */
    public long couponViewId;
    public String couponKey;
    public String couponSign;
    public int poiExchangedCoupon;
    public String poiVipCouponIcon;
    public int poiCouponType;
    public String skuName;
    public String skuUrl;
    public String goodsCouponViewId;
    public int type;
    public String typeDescription;
    public double originalPrice;
    public double price;
    public double discount;
    public int goodsCouponUnusableType;
    /**
     * Filled from "valid_day", the same key as validDay.
     */
    public int validDayCount;
    public boolean valid;
    public String brandName;
    @SerializedName("poi_coupon_exchange_voucher")
    public int poiCouponExchangeVoucher;
    @SerializedName("scheme")
    public String schemeLink;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("outer_code")
    public String outerCode;
    @SerializedName("package_size")
    public int packageSize;
    @SerializedName("coupon_package")
    public boolean couponPackage;
    @SerializedName("by_given")
    public boolean byGiven;
    @SerializedName("wm_benefit_card_first_buy_coupon")
    public int wmBenefitCardFirstBuyCoupon;
    @SerializedName("coupon_labels")
    public List<CouponLabel> couponLabels;
    @SerializedName("confirm_pop_ups")
    public ConfirmPopUps confirmPopUps;
    /**
     * String view id from "coupon_view_id", or from "poicoupon_view_id" when the first is missing
     * or empty.
     */
    public String couponViewIdAlt;
    @SerializedName("money")
    public double money;
    public String poiUrl;
    public long poiId;
    public int validDay;
    public long deadline;
    @SerializedName("title")
    public String title;
    @SerializedName("price_limit")
    public String priceLimit;
    @SerializedName("use_condition")
    public String useCondition;
    public String useRule;
    public int categoryType;
    @SerializedName("limit_time")
    public String limitTime;
    public String[] disableDescriptions;
    public double amount;
    public int couponType;
    public String logoUrl;
    public int shippingType;
    public String validTime;
    public String useLimits;
    public int mutexType;
    public String scheme;
    /**
     * Stamped by parseCouponsWithIndex; coupons parsed through parseCoupons or parseCouponsInto
     * get 0.
     */
    public int batchIndex;
    /**
     * Holds whatever the caller passed to the parse methods; parseCoupons always passes true.
     */
    public boolean fromRemote;
    public int status;
    /**
     * Not read from JSON, so parsed coupons keep false here.
     */
    public boolean isFreeshippingCoupon;
    /** Set by the checkout's coupon list while the reasons a coupon can't be used are shown. */
    public boolean checked;
    /** Where the coupon came from, for the click's log: 1 or 2, else 0. */
    public int couponSource;

    public Coupon() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b575277d75a0d4c22c9d2e55fdd3f38", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b575277d75a0d4c22c9d2e55fdd3f38");
            return;
        }
        batchIndex = 0;
        fromRemote = false;
        status = -1;
        isFreeshippingCoupon = false;
    }

    /**
     * Returns null for a null object, which lets parseCouponsWithIndex skip array elements that
     * are not JSON objects.
     */
    private static Coupon fromJson(JSONObject jsonObj, boolean fromRemote) {
        Object[] objArr = {jsonObj, fromRemote ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b863502d93d8e3b3dbd0bdaacc44c6a5", 4611686018427387904L)) {
            return (Coupon) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b863502d93d8e3b3dbd0bdaacc44c6a5");
        }
        if (jsonObj == null) {
            return null;
        }
        Coupon coupon = new Coupon();
        coupon.fromRemote = fromRemote;
        coupon.couponViewIdAlt = jsonObj.optString("coupon_view_id");
        if (TextUtils.isEmpty(coupon.couponViewIdAlt)) {
            coupon.couponViewIdAlt = jsonObj.optString("poicoupon_view_id");
        }
        // The constructor's -1 is passed as the default, so a missing or non-numeric "status"
        // leaves -1.
        coupon.status = jsonObj.optInt("status", coupon.status);

        coupon.title = jsonObj.optString("title");
        coupon.categoryType = jsonObj.optInt("category_type");
        coupon.priceLimit = jsonObj.optString("price_limit");
        // optDouble gives NaN rather than 0 for a missing key, and the same holds for money,
        // originalPrice, price and discount.
        coupon.amount = jsonObj.optDouble("amount");
        coupon.couponType = jsonObj.optInt("coupon_type");
        coupon.logoUrl = jsonObj.optString("logo_url");
        coupon.shippingType = jsonObj.optInt("shipping_type");
        coupon.validTime = jsonObj.optString("valid_time_desc");
        coupon.useLimits = jsonObj.optString("use_limits");
        coupon.poiId = jsonObj.optLong("poi_id");
        coupon.money = jsonObj.optDouble("money");
        coupon.validDay = jsonObj.optInt("valid_day");
        coupon.deadline = jsonObj.optLong("deadline");
        coupon.useCondition = jsonObj.optString("use_condition");
        coupon.useRule = jsonObj.optString("use_rule");
        coupon.poiUrl = jsonObj.optString("poi_url");
        coupon.limitTime = jsonObj.optString("limit_time");
        coupon.mutexType = jsonObj.optInt("mutex_type");
        coupon.validTimeDesc = jsonObj.optString("valid_time_desc");
        coupon.scheme = jsonObj.optString("scheme");

        coupon.isPremiumType = jsonObj.optBoolean("is_premium_type");

        coupon.couponViewId = jsonObj.optLong("coupon_id");
        coupon.couponKey = jsonObj.optString("coupon_key");
        coupon.couponSign = jsonObj.optString("coupon_sign");
        coupon.poiExchangedCoupon = jsonObj.optInt("poi_exchanged_coupon");
        coupon.poiVipCouponIcon = jsonObj.optString("poi_vip_coupon_icon");
        coupon.skuName = jsonObj.optString("sku_name", "");
        coupon.skuUrl = jsonObj.optString("sku_url");
        coupon.goodsCouponViewId = jsonObj.optString("goods_coupon_view_id");
        coupon.type = jsonObj.optInt("type");
        coupon.typeDescription = jsonObj.optString("type_description");
        coupon.originalPrice = jsonObj.optDouble("original_price");
        coupon.price = jsonObj.optDouble("price");
        coupon.discount = jsonObj.optDouble("discount");
        coupon.goodsCouponUnusableType = jsonObj.optInt("goods_coupon_unusable_type");
        coupon.validDayCount = jsonObj.optInt("valid_day");
        coupon.valid = jsonObj.optBoolean("valid");
        coupon.brandName = jsonObj.optString("brand_name");
        coupon.buttonText = jsonObj.optString("button_text");
        JSONArray itemArray = jsonObj.optJSONArray("disable_descriptions");
        // disableDescriptions stays null, never an empty array, when the key is missing or the
        // array is empty; non-string elements are turned into text by optString.
        if (itemArray != null && itemArray.length() > 0) {
            coupon.disableDescriptions = new String[itemArray.length()];
            for (int i = 0; i < itemArray.length(); ++i) {
                coupon.disableDescriptions[i] = itemArray.optString(i);
            }
        }
        coupon.outerCode = jsonObj.optString("outer_code");
        coupon.packageSize = jsonObj.optInt("package_size");
        coupon.couponPackage = jsonObj.optBoolean("coupon_package");
        coupon.byGiven = jsonObj.optBoolean("by_given");
        coupon.poiCouponType = jsonObj.optInt("poi_coupon_type");
        coupon.poiCouponExchangeVoucher = jsonObj.optInt("poi_coupon_exchange_voucher");
        coupon.schemeLink = jsonObj.optString("scheme");
        coupon.wmBenefitCardFirstBuyCoupon = jsonObj.optInt("wm_benefit_card_first_buy_coupon");
        JSONArray labelsArray = jsonObj.optJSONArray("coupon_labels");
        // couponLabels also stays null for a missing or empty array; elements that are not objects
        // are skipped, so the list can be shorter than the array, or empty if no element is an
        // object.
        if (labelsArray != null && labelsArray.length() > 0) {
            coupon.couponLabels = new ArrayList<CouponLabel>();
            for (int i = 0; i < labelsArray.length(); ++i) {
                JSONObject labelObj = labelsArray.optJSONObject(i);
                if (labelObj != null) {
                    CouponLabel label = new CouponLabel();
                    label.parseJson(labelObj);
                    coupon.couponLabels.add(label);
                }
            }
        }
        JSONObject popUpsObj = jsonObj.optJSONObject("confirm_pop_ups");
        if (popUpsObj != null) {
            // ConfirmPopUps.parseJson returns the object to store, while CouponLabel.parseJson
            // fills an existing instance.
            coupon.confirmPopUps = ConfirmPopUps.parseJson(popUpsObj);
        }
        return coupon;
    }

    /**
     * Always allocates a new list, marks every coupon fromRemote and uses batch index 0; returns
     * null only for a null array.
     */
    public static List<Coupon> parseCoupons(JSONArray jsonArray) {
        Object[] objArr = {jsonArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2e2f35312bc5df709f9bc456e1fc5b8a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2e2f35312bc5df709f9bc456e1fc5b8a");
        }
        return parseCouponsInto(jsonArray, null, true);
    }

    /**
     * Appends to dest when it is given, so two calls with the same list accumulate both batches,
     * all with batch index 0.
     */
    public static List<Coupon> parseCouponsInto(JSONArray jsonArray, List<Coupon> dest, boolean fromRemote) {
        Object[] objArr = {jsonArray, dest, fromRemote ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1b2621a3886176e21f26a86b93e26ec7", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1b2621a3886176e21f26a86b93e26ec7");
        }
        return parseCouponsWithIndex(jsonArray, dest, 0, fromRemote);
    }

    /**
     * Returns null for a null array even when dest is given, leaving dest untouched; otherwise
     * returns dest or the new list. For example, parsing two pages into one list with batch
     * indexes 0 and 1 lets each coupon's batch be read back from batchIndex.
     */
    public static List<Coupon> parseCouponsWithIndex(JSONArray jsonArray, List<Coupon> dest, int batchIndex,
                                                     boolean fromRemote) {
        Object[] objArr = {jsonArray, dest, Integer.valueOf(batchIndex), fromRemote ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c7bf90a495465f50a71361b47e7f124b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c7bf90a495465f50a71361b47e7f124b");
        }
        if (jsonArray == null) {
            return null;
        }
        if (dest == null) {
            dest = new ArrayList<Coupon>();
        }
        for (int i = 0; i < jsonArray.length(); ++i) {
            Coupon coupon = fromJson(jsonArray.optJSONObject(i), fromRemote);
            if (coupon != null) {
                coupon.batchIndex = batchIndex;
                dest.add(coupon);
            }
        }
        return dest;
    }
}
