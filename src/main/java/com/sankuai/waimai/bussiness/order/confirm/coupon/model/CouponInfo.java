/*
 * Describes one coupon row as parsed by Gson, and also serves as a placeholder for section headers
 * in the same list. view_type tells the two apart: 0 marks a real coupon, and 1, 2 or 3 mark the
 * valid, invalid and available headers made by the static factories. Besides the server fields, a
 * few booleans hold UI state, such as whether the disable reason is expanded or the coupon was
 * just received, and the constructor sets their start values. isSGCoupons groups the goods
 * discount types 3, 4 and 5.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.user.api.coupon.model.CouponLabel;

import java.io.Serializable;
import java.util.List;

@Keep
public class CouponInfo implements Serializable {
    /**
     * These are the values for goodsCouponDiscountType; 3, 4 and 5 are the ones isSGCoupons
     * accepts.
     */
    public static final int GOOD_COUPON_TYPE_DISCOUNT = 1;
    public static final int GOOD_COUPON_TYPE_SG_DISCOUNT = 4;
    public static final int GOOD_COUPON_TYPE_SG_FULLREDUCE = 3;
    public static final int GOOD_COUPON_TYPE_SG_VOUCHER = 5;
    public static final int GOOD_COUPON_TYPE_VOUCHER = 2;
    /**
     * These are the values for view_type; only VIEW_TYPE_COUPON rows carry coupon data, and the
     * header rows come from the create methods with every other field left at its default.
     */
    public static final int VIEW_TYPE_AVAILABLE_HEADER = 3;
    public static final int VIEW_TYPE_COUPON = 0;
    public static final int VIEW_TYPE_INVALID_HEADER = 2;
    public static final int VIEW_TYPE_VALID_HEADER = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("activity_id")
    public long activityId;
    @SerializedName("brand_name")
    public String brandName;
    public String code;
    @SerializedName("coupon_id")
    public long couponId;
    @SerializedName("coupon_labels")
    public List<CouponLabel> couponLabelList;
    @SerializedName("coupon_pool_id")
    public long couponPoolId;
    /**
     * Stays null when the response omits the key, because Gson leaves the array unset rather than
     * empty.
     */
    @SerializedName("disable_descriptions")
    public String[] disableDesc;
    public double discount;
    @SerializedName("goods_coupon_discount_type")
    public int goodsCouponDiscountType;
    @SerializedName("goods_coupon_discount_type_description")
    public String goodsCouponDiscountTypeDescription;
    @SerializedName("goods_coupon_unusable_type")
    public int goodsCouponUnusableType;
    public long id;
    public String info;
    @SerializedName("coupon_package")
    public boolean isCouponPackage;
    public boolean isCouponCouldReceived;
    public boolean isExpandDisableReason;
    public boolean isReceivedCouponJustNow;
    public boolean isTitleHasEllipsis;
    public float money;
    @SerializedName("mutex_type")
    public int mutexType;
    @SerializedName("original_price")
    public double originalPrice;
    @SerializedName("package_size")
    public int packageSize;
    @SerializedName("poi_coupon_type")
    public int poiCouponType;
    @SerializedName("poicoupon_view_id")
    public String poiCouponViewId;
    @SerializedName("poi_id")
    public long poiId;
    @SerializedName("poi_url")
    public String poiUrl;
    public double price;
    @SerializedName("price_limit")
    public String priceLimit;
    public String scheme;
    /**
     * The constructor does not set it, so it starts false for both parsed coupons and header rows
     * unless the JSON has a selectedState key.
     */
    public boolean selectedState;
    @SerializedName("sku_id")
    public long skuId;
    @SerializedName("sku_name")
    public String skuName;
    @SerializedName("sku_url")
    public String skuUrl;
    @SerializedName("spu_id")
    public long spuId;
    public int status;
    public String title;
    public int type;
    @SerializedName("use_rule")
    public String useRule;
    @SerializedName("use_condition")
    public String useCondition;
    public boolean valid;
    @SerializedName("valid_time_desc")
    public String validTimeDesc;
    public int view_type;

    /**
     * Gson calls this no-argument constructor when parsing, so the defaults below also apply to
     * parsed coupons for any key the JSON leaves out.
     */
    public CouponInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CouponInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.view_type = 0;
            this.isExpandDisableReason = false;
            // This is the only flag that starts true; the other booleans set here would be false
            // anyway.
            this.isTitleHasEllipsis = true;
            this.isCouponCouldReceived = false;
            this.isReceivedCouponJustNow = false;
        }
    }

    /**
     * Header rows carry no coupon data: every id is 0 and every string is null, so code handling a
     * row should check view_type first.
     */
    public static CouponInfo createValidHeader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CouponInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CouponInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.view_type = 1;
        return couponInfo;
    }

    public static CouponInfo createInvalidHeader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CouponInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CouponInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.view_type = 2;
        return couponInfo;
    }

    public static CouponInfo createAvailableHeader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CouponInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CouponInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.view_type = 3;
        return couponInfo;
    }

    /**
     * For example, goodsCouponDiscountType 4 returns true while 1 or 2 return false; the field is
     * an int, so the 0 left by a missing key also returns false.
     */
    public boolean isSGCoupons() {
        return this.goodsCouponDiscountType == 3 || this.goodsCouponDiscountType == 4 || this.goodsCouponDiscountType == 5;
    }
}
