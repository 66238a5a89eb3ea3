/*
 * Holds a user's goods category, weight and goods-value range, filled by Gson from the JSON keys
 * in the annotations, along with the server's category list and value config. Static helpers check
 * a min/max value pair and turn it into a localized description; by their convention a negative
 * max leaves the range open above and a min at or below zero leaves it open below. setPriceIfNeed
 * writes a new range only when value limits are configured (isPriceDegrade is false), the pair
 * passes isPriceValid, and it differs from the stored pair.
 */
package com.meituan.android.legwork.bean.homesend;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.io.Serializable;
import java.util.List;

/**
 * 物品品类和重量信息
 */
@Keep
public class CategoryWeightBean implements Serializable {

    /**
     * PatchProxy reads this static hook at the top of each method below; when it reports a patch,
     * the patched body runs in place of the shown one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag for every LogUtils3 call in this class.
     */
    private static final String TAG = "CATEGORY";
    @SerializedName("selectedCategoryType")
    public int selectedCategoryType;
    @SerializedName("selectedCategoryName")
    public String selectedCategoryName;
    @SerializedName("selectedWeight")
    public int selectedWeight;
    @SerializedName("minGoodsValue")
    public int selectedMinGoodValue;
    @SerializedName("maxGoodsValue")
    public int selectedMaxGoodValue;
    @SerializedName("sendCategories")
    public List<GoodsCategory> sendCategories;

    @SerializedName("maxPriceTips")
    public String maxPriceTips;
    @SerializedName("maxPriceTipsColor")
    public String maxPriceTipsColor;
    @SerializedName("goodsConfig")
    public GoodsConfig goodsConfig;

    public CategoryWeightBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "971403921fba1b9bfc4293b55457458f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "971403921fba1b9bfc4293b55457458f");
            return;
        }
        // These defaults apply when Gson builds the object through this no-arg constructor and the
        // JSON lacks the keys; the starting range (0,-1) fails isPriceValid.
        selectedWeight = 1;
        selectedMaxGoodValue = -1;
    }

    /**
     * Same as the three-argument form with isDelivery false.
     */
    public static String getPriceDescription(int min, int max) {
        if (PatchProxy.isSupport(new Object[]{min, max}, null, changeQuickRedirect, true, "a77038a9a4f64ca00558f6cd5f5cbf0e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{min, max}, null, changeQuickRedirect, true, "a77038a9a4f64ca00558f6cd5f5cbf0e");
        }
        return getPriceDescription(min, max, false);
    }

    public static String getPriceDescription(int min, int max, boolean isDelivery) {
        if (PatchProxy.isSupport(new Object[]{min, max, isDelivery ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ac1febce2dc5824f421b5c963850b396", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{min, max, isDelivery ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ac1febce2dc5824f421b5c963850b396");
        }
        // Example: (0,-1) has both bounds non-positive, so the result is "".
        if (!isPriceValid(min, max)) {
            return "";
        }
        // Example: (200,-1) takes this branch and formats only "200"; (0,500) fails it and the
        // next test formats only "500".
        if (max < 0) {
            return LegworkApp.getInstance().getString(R.string.legwork_good_category_dialog_max_price, String.valueOf(min));
        } else if (min <= 0) {
            return LegworkApp.getInstance().getString(R.string.legwork_good_category_dialog_min_price, String.valueOf(max));
        } else {
            // Both bounds positive, e.g. (100,500): isDelivery picks the detail string resource
            // instead of the dialog one, and both take min and max as ints.
            if (isDelivery) {
                return LegworkApp.getInstance().getString(R.string.legwork_good_category_detail_normal_price,
                        min, max);
            }
            return LegworkApp.getInstance().getString(R.string.legwork_good_category_dialog_normal_price,
                    min, max);
        }
    }

    public static boolean isPriceValid(int min, int max) {
        if (PatchProxy.isSupport(new Object[]{min, max}, null, changeQuickRedirect, true, "48d683dd481f6b6b085cb8bc1f43a327", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{min, max}, null, changeQuickRedirect, true, "48d683dd481f6b6b085cb8bc1f43a327");
        }
        // Valid if at least one bound is positive, so (0,300) and (50,-1) pass, while (0,0) and
        // (-1,-1) fail.
        if (min <= 0 && max <= 0) {
            LogUtils3.log(TAG, String.format("物品价值信息无效 (%d,%d)", min, max));
            return false;
        }
        LogUtils3.log(TAG, "物品价值信息有效");
        return true;
    }

    public boolean isPriceDegrade() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ccec4046d1d0f798f56d26758fdd869", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ccec4046d1d0f798f56d26758fdd869");
        }
        // Missing config, missing limits or an empty limits list all count as degraded.
        boolean isDegrade = goodsConfig == null || goodsConfig.goodsValueLimits == null || goodsConfig.goodsValueLimits.isEmpty();
        LogUtils3.log(TAG, "物品价值降级?" + isDegrade);
        return isDegrade;
    }

    /**
     * Returns true only when it stores a new range. Callers can use false, whether from degrade,
     * an invalid pair or an unchanged pair, to skip any follow-up work.
     */
    public boolean setPriceIfNeed(int min, int max) {
        if (PatchProxy.isSupport(new Object[]{min, max}, this, changeQuickRedirect, false, "75e132f80ec1b6d090f5d9888eb870de", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{min, max}, this, changeQuickRedirect, false, "75e132f80ec1b6d090f5d9888eb870de");
        }
        if (isPriceDegrade()) {
            return false;
        }
        if (!isPriceValid(min, max)) {
            LogUtils3.log(TAG, String.format("物品价值信息无效 （%d,%d)", min, max));
            return false;
        }
        // Calling again with the same pair, e.g. (100,500) twice, changes nothing and returns
        // false the second time.
        if (min == selectedMinGoodValue && max == selectedMaxGoodValue) {
            LogUtils3.log(TAG, String.format("和之前设置的相同 (%d,%d)", min, max));
            return false;
        }
        this.selectedMinGoodValue = min;
        this.selectedMaxGoodValue = max;
        LogUtils3.log(TAG, String.format("设置价格 (%d,%d)", min, max));
        return true;
    }
}
