/*
 * Holds the order-preview response as a serializable bean that Gson fills by the JSON keys in each
 * @SerializedName. It covers tip limits, fees, coupons, banners, recommended sender and recipient
 * addresses, goods categories and repeat-order data. Two checks read the parsed state:
 * isAddressDegrade() tests the address flag for exactly 1, and isGoodsInsuranceDegrade() reports
 * missing insurance data. The constructor first lets PatchProxy run a replacement body; otherwise
 * it sets the two address-state values and starts the flag at 0.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.bean.homesend.DirectSendPrefer;
import com.meituan.android.legwork.bean.homesend.GoodsConfig;
import com.meituan.android.legwork.bean.homesend.LastOrder;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class OrderPreviewBean implements Serializable {
    /**
     * Static hook passed to PatchProxy.isSupport with a per-method key, which decides whether a
     * patched body runs instead of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instance field, not a constant, set to 1 in the constructor; it equals the value
     * isAddressDegrade() tests for.
     */
    private int ADDRESS_IS_DEGRADE;
    /**
     * Set to 0 in the constructor and copied into isAddressDegrade as its starting state.
     */
    private int ADDRESS_IS_NORMAL;
    public static final int PREBOOK_BUY_SUPPORT = 1;

    /**
     * Each list element is one JSON object whose keys and values are all strings.
     */
    @SerializedName("trackInfo")
    public ArrayList<HashMap<String, String>> trackInfo;

    @SerializedName("tipfeeMax")
    public double tipfeeMax;//小费最大值

    @SerializedName("tipMessages")
    public List<TipMessage> tipMessages;

    @SerializedName("timeDecreased")
    public long timeDecreased;

    @SerializedName("deliveryTimeDistanceDesc")
    public String deliveryTimeDistanceDesc;

    @SerializedName("nearbyRiderCounts")
    public int nearbyRiderCounts;

    @SerializedName("waitTimeDesc")
    public String waitTimeDesc;

    @SerializedName("prebookbuyNearestTime")
    public int prebookbuyNearestTime;

    /**
     * Sent as an int flag rather than a boolean; PREBOOK_BUY_SUPPORT names the value 1.
     */
    @SerializedName("prebookBuySupport")
    public int prebookBuySupport;

    @SerializedName("oneMoreBuyOrder")
    public OneMoreBuyOrder oneMoreBuyOrder;

    @SerializedName("oneMoreSendOrder")
    public OneMoreSendOrder oneMoreSendOrder;

    @SerializedName("deliveryBanners")
    public List<BannerItem> deliveryBanners;

    @SerializedName("newBanners")
    public List<BannerItem> newBanners;

    /**
     * PreviewRequest holds this token in its own orderToken field, which putCommonParam always
     * adds to the request map.
     */
    @SerializedName("orderToken")
    public String orderToken;

    @SerializedName("distance")
    public int distance;

    @SerializedName("distanceDesc")
    public String distanceDesc;

    @SerializedName("pricingCityId")
    public int pricingCityId;

    @SerializedName("deliveryFeeView")
    public DeliveryFeeBean deliveryFeeView;

    /**
     * The JSON key differs from the field name; isGoodsInsuranceDegrade() treats a null here, or a
     * null insuranceInfo inside it, as degraded.
     */
    @SerializedName("insuranceOfGoodsValueConfig")//物品保价
    public GoodsInsurance goodsInsurance;

    /**
     * Read from the JSON key couponPreviewView, not couponPreview.
     */
    @SerializedName("couponPreviewView")
    public CouponPreviewBean couponPreview;

    @SerializedName("balanceAmount")
    public double balanceAmount;

    @SerializedName("goodsConfig")
    public GoodsConfig goodsConfig;

    @SerializedName("recommendRecipient")//推荐的收货address信息
    public OrderAddress recommendRecipient;

    @SerializedName("recommendSender")//推荐的address信息
    public OrderAddress recommendSender;

    @SerializedName("deliveryCategories")
    public List<GoodsCategory> deliveryCategories;

    @SerializedName("purchaseCategory")
    public PurchaseCategory purchaseCategory;
    @SerializedName("directDeliverySupport")
    public boolean directDeliverySupport;

    @SerializedName("latestFinishedDeliveryOrder")
    public LastOrder latestFinishedDeliveryOrder;

    @SerializedName("commonConfig")
    public CommonConfig commonConfig;

    //直送快跑
    @SerializedName("directSendPrefer")
    public DirectSendPrefer directSendPrefer;

    // 预估配送时间
    @SerializedName("estimateDeliveryTime")
    public int estimateDeliveryTime;
    // 地址降级状态
    public int isAddressDegrade;

    /**
     * Only the exact value 1 counts as degraded. The default 0 and any other value, for example 2,
     * return false. The field and this method share a name, which Java allows.
     */
    public boolean isAddressDegrade() {
        return isAddressDegrade == 1;
    }

    /**
     * Checks the outer object first, so insuranceInfo is only read when goodsInsurance is
     * non-null; either null returns true.
     */
    public boolean isGoodsInsuranceDegrade() {
        return goodsInsurance == null || goodsInsurance.insuranceInfo == null;
    }

    /**
     * When Gson builds the bean through this no-arg constructor, the defaults below are set first.
     * A JSON value then overwrites them, so a missing key keeps isAddressDegrade at 0.
     */
    public OrderPreviewBean() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OrderPreviewBean.changeQuickRedirect;
        // If a patch is registered for this key, accessDispatch runs it and the return skips every
        // default assignment below, leaving all three fields at 0.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "942d42fdf73a7f4f4420678d12ea7d91",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "942d42fdf73a7f4f4420678d12ea7d91");
            return;
        }
        ADDRESS_IS_DEGRADE = 1;
        ADDRESS_IS_NORMAL = 0;
        isAddressDegrade = ADDRESS_IS_NORMAL;
    }
}
