/*
 * Goods insurance package. insuranceInfo supplies the limits, rate and id, and setActualGoodsValue
 * stores a declared value together with the fee and id derived from it. The fee comes from
 * computeInsuranceValue, and checkActualValue tests a value against the min and max. Each method
 * first passes through a PatchProxy guard. When insuranceInfo is null, the methods fall back to
 * zeros, the id "0" or false.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 商品保险包bean
 */
@Keep
public class GoodsInsurance implements Serializable {
    /**
     * Static redirect read by the guards of all three methods; it is shared by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 实际填写的商品价值
     */
    public int actualGoodsValue;

    /**
     * 保险费用
     */
    public int insuranceValue;

    /**
     * 保险id
     */
    public String insuranceId;

    /**
     * 需要展示的信息
     */
    @SerializedName("insuranceInfo")
    public GoodsInsuranceInfo insuranceInfo;

    @SerializedName("insuranceDesc")
    public GoodsInsuranceDesc insuranceDesc;

    /**
     * 设置实际商品价值
     * @param actualGoodsValue 实际的商品价值
     */
    public void setActualGoodsValue(int actualGoodsValue) {
        // The int is boxed into the argument array so the redirect receives it. When isSupport
        // accepts, accessDispatch runs instead, and the method returns without touching any field.
        Object[] args = {actualGoodsValue};
        ChangeQuickRedirect redirect = GoodsInsurance.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e960323488a6dd079e4c78a9c5a2ff2c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e960323488a6dd079e4c78a9c5a2ff2c");
            return;
        }
        // A missing insuranceInfo or a value of zero or below resets all three fields, so clearing
        // the input also clears any earlier fee. insuranceId becomes the string "0", not null.
        if (insuranceInfo == null || actualGoodsValue <= 0) {
            this.actualGoodsValue = 0;
            this.insuranceValue = 0;
            this.insuranceId = "0";
        } else {
            // The value is stored first, and the fee is then computed from it. The value is not
            // checked against minValue or maxValue here; only checkActualValue does that.
            this.actualGoodsValue = actualGoodsValue;
            // For example, a value of 5000 at rate 30 gives ceil(5000 × 30 / 10000) = 15.
            this.insuranceValue = computeInsuranceValue(this.actualGoodsValue);
            this.insuranceId = insuranceInfo.insuranceId;
        }
    }

    /**
     * 根据商品价值计算保险费用
     * @param goodsValue 商品价值
     * @return 需要计费的保险费用
     */
    public int computeInsuranceValue(int goodsValue) {
        Object[] args = {goodsValue};
        ChangeQuickRedirect redirect = GoodsInsurance.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3521c0de1daf740d1b2b2d69e02235cc",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false,
                    "3521c0de1daf740d1b2b2d69e02235cc");
        }
        // Without info there is no rate, so the fee is 0.
        if (insuranceInfo == null) {
            return 0;
        }
        // rate is in ten-thousandths. The product is taken in double, so a large value times the
        // rate cannot overflow int, and ceil rounds any fraction up. For example, value 1000 at
        // rate 15 gives 1.5, which is charged as 2.
        return (int) Math.ceil((double) goodsValue * insuranceInfo.rate / 10000.0);
    }

    /**
     * 检查商品填写价值是否是有效的
     * 在最大值和最小值之间
     */
    public boolean checkActualValue(int value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = GoodsInsurance.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2d1f1c8d0eb11262d3cca3b978ab04a9",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "2d1f1c8d0eb11262d3cca3b978ab04a9");
        }
        // Without limits, no value counts as valid.
        if (insuranceInfo == null) {
            return false;
        }
        // value > 0 rejects zero and negatives even if minValue is 0 or below. Both bounds are
        // inclusive: with min 100 and max 5000, 100 and 5000 pass and 5001 fails.
        return value > 0
                && value >= insuranceInfo.minValue
                && value <= insuranceInfo.maxValue;
    }
}
