/*
 * Fills in the shop-cart tip for a threshold or tiered discount activity: the message text, the
 * tip button with its amount and action, and the grade fields on a CartTipHolder. In calculateTip,
 * a flat (level) activity goes through applyThresholdTip and getThresholdTip. Other activities go
 * to an AvailabilityEvent, and its callbacks write the grade messages. Those callbacks set a buy
 * button only when checkThreshold accepts the cart amount through isTierValid. The hasGradeTip
 * flag on the holder carries over between calls, and the level path reads it before clearing it.
 */
package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.manager.bizinfo.BizInfoManager;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.CartTipHolder;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.ShopCartTip;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.TipMessage2;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public final class ThresholdTipCalculator {

    /**
     * Inputs for the flat threshold tip. getThresholdTip reads reachedThreshold, reachedAgain,
     * threshold and nextAmount, and applyThresholdTip reads currentAmount.
     */
    public static final class ThresholdInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public double currentAmount;
        public double threshold;
        public String nextAmount = "";
        public boolean reachedThreshold;
        public boolean reachedAgain;

        public boolean enabled = false;
        public boolean hasPlusActivity;
        public boolean hasPlusFood;
        public double diffPrice;
        public String diffPriceText;

        public ThresholdInfo() {
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    PoiManager poi;
    /**
     * Resolved once in the constructor and appended after every highlighted amount.
     */
    String moneyUnit;
    /**
     * Set to true only in the onGradeReached callback and never reset in this class.
     */
    boolean gradeReached = false;
    boolean hasReduceActivity;
    boolean pending = false;

    public ThresholdTipCalculator(@NonNull PoiManager poi) {
        this.poi = poi;
        moneyUnit = ColorUtils2.getString(R.string.wm_sc_common_moneytary_unit_chinese);
    }

    // Checks the amount against a tier using the configured minimum threshold and discount rate
    public static boolean checkThreshold(ThresholdTipCalculator calculator, double amount, double tierAmount) {
        // With a returned threshold of 10 and a rate of 0.9, a tier of 50 accepts amounts from 45
        // up to but not including 50. So 46 passes and 40 fails.
        return calculator.isTierValid(amount, BizInfoManager.getTierThreshold(10), tierAmount,
                BizInfoManager.getTierDiscountRate(0.9f));
    }

    /**
     * Returns HTML font markup, so the tip text must be shown by something that renders HTML.
     */
    String highlightText(String text) {
        return "<font color='#FFA000'>" + text + "</font>";
    }

    /**
     * True only when the threshold and the tier amount are both positive, the tier is above the
     * threshold, the rate lies in [0, 1], and the bill is at least tier × rate but still below the
     * tier.
     */
    boolean isTierValid(double billReachedFull, double tipFullThreshold, double tipFullDiscount, double actualDiscount) {
        return MathUtils.isGreater(tipFullThreshold, 0)
            && MathUtils.isGreater(tipFullDiscount, 0) && MathUtils.isNotGreater(0.0, actualDiscount) && MathUtils.isNotGreater(actualDiscount, 1.0)
            && MathUtils.isGreater(tipFullDiscount, tipFullThreshold)
            && MathUtils.isNotGreater(tipFullDiscount * actualDiscount, billReachedFull) && MathUtils.isLess(billReachedFull, tipFullDiscount);
    }

    /**
     * Returns the first entry of the given type in list order and skips null entries. Returns null
     * when nothing matches.
     */
    PoiShoppingCart.ActivityInfo findActivityByType(@NonNull List<PoiShoppingCart.ActivityInfo> activities, int type) {
        for (int i = 0; i < activities.size(); i++) {
            PoiShoppingCart.ActivityInfo info = activities.get(i);
            if (info != null && info.type == type) {
                return info;
            }
        }
        return null;
    }

    String getThresholdTip(@NonNull ThresholdInfo info) {
        String tip = "";
        // reachedThreshold wins over reachedAgain. If neither is set, the tip is an empty string.
        if (info.reachedThreshold) {
            tip = String.format(Locale.US, ColorUtils2.getString(R.string.wm_sc_common_reach_threshold_tip), highlightText(info.threshold + moneyUnit));
        } else if (info.reachedAgain) {
            tip = String.format(Locale.US, ColorUtils2.getString(R.string.wm_sc_common_reach_threshold_again_tip), highlightText(info.nextAmount + moneyUnit));
        }
        return tip;
    }

    void calculateTip(@NonNull CartTipHolder cartTipHolder, @NonNull final TipMessage2 message, @NonNull final ShopCartTip shopCartTip,
           @NonNull PoiShoppingCart.ActivityInfo activityInfo, double activityAmount, @NonNull final ThresholdInfo info, boolean isLevel) {
        if (isLevel) {
            // The reduce tip is shown only when the previous call left a grade tip flagged. The
            // flag is then cleared, so two level calls in a row give an empty reduceTip the second
            // time.
            if (cartTipHolder.hasGradeTip) {
                cartTipHolder.reduceTip = ColorUtils2.getString(R.string.wm_sc_common_reduce_tip);
                cartTipHolder.hasGradeTip = false;
            } else {
                cartTipHolder.reduceTip = "";
                cartTipHolder.hasGradeTip = false;
            }
            applyThresholdTip(message, shopCartTip, info);
        } else {
            // Each callback writes message.text and the holder amount itself. The buy button and
            // jump are set only in the two callbacks that pass checkThreshold.
            new AvailabilityEvent(activityInfo).match(activityAmount,
                    new AvailabilityEvent.CouponDisplayConfig() {
                        @Override
                        public void onNoneReached() {
                            cartTipHolder.hasGradeTip = false;
                            applyThresholdTip(message, shopCartTip, info);
                        }

                        @Override
                        public void onMiddleGradeReached(double reachedFull, double tipAmount, double tipFullThreshold, double tipFullDiscount) {
                            message.text = String.format(ColorUtils2.getString(R.string.wm_sc_common_meet_middle_grade_tip),
                                    MathUtils.format(tipAmount),
                                    highlightText(MathUtils.format(reachedFull) + moneyUnit),
                                    highlightText(tipFullThreshold + moneyUnit));
                            // If the cart amount is outside the accepted band, the button fields
                            // keep whatever values they already had.
                            if (checkThreshold(ThresholdTipCalculator.this, activityAmount, tipFullDiscount)) {
                                shopCartTip.buttonText = ColorUtils2.getString(R.string.wm_sc_common_go_bo_buy);
                                shopCartTip.setAmount(reachedFull);
                                shopCartTip.actionType = 1;
                                shopCartTip.jumpType = 3;
                            }
                            cartTipHolder.setAmount(tipAmount);
                            cartTipHolder.hasGradeTip = true;
                        }

                        @Override
                        public void onGradeReached(double billfulMore, double nextGradeFull) {
                            message.text = String.format(ColorUtils2.getString(R.string.wm_sc_common_meet_grade_tip),
                                    highlightText(billfulMore + moneyUnit),
                                    highlightText(nextGradeFull + moneyUnit));
                            cartTipHolder.setAmount(nextGradeFull);
                            cartTipHolder.hasGradeTip = true;
                            // Unlike the other grade callbacks, this one leaves shopCartTip
                            // untouched.
                            gradeReached = true;
                        }

                        @Override
                        public void onUnderGrade(double billfulMore, double fullDiscount, double reachedDiscount) {
                            message.text = String.format(ColorUtils2.getString(R.string.wm_sc_common_under_grade_tip),
                                    highlightText(MathUtils.format(billfulMore) + moneyUnit),
                                    highlightText(fullDiscount + moneyUnit));
                            if (checkThreshold(ThresholdTipCalculator.this, activityAmount, reachedDiscount)) {
                                shopCartTip.buttonText = ColorUtils2.getString(R.string.wm_sc_common_go_bo_buy);
                                shopCartTip.setAmount(billfulMore);
                                shopCartTip.actionType = 1;
                                shopCartTip.jumpType = 3;
                            }
                            cartTipHolder.setAmount(fullDiscount);
                            cartTipHolder.hasGradeTip = true;
                        }
                    });
        }
        final String tipMessage = message.text;
        // Runs for both paths, and the online-payment note is appended only when some tip text was
        // produced.
        if (activityInfo.isOnlyOnline && !TextUtils.isEmpty(tipMessage)) {
            message.text = tipMessage + ColorUtils2.getString(R.string.wm_sc_common_online_pay_tip);
        }
    }

    void applyThresholdTip(@NonNull final TipMessage2 message, @NonNull final ShopCartTip shopCartTip,
            @NonNull final ThresholdInfo info) {
        message.text = getThresholdTip(info);
        // A reached threshold gives the purchase button; otherwise the browse button is used.
        if (info.reachedThreshold) {
            shopCartTip.buttonText = ColorUtils2.getString(R.string.wm_sc_common_go_bo_purchase);
        } else {
            shopCartTip.buttonText = ColorUtils2.getString(R.string.wm_sc_common_go_bo_browse);
        }
        shopCartTip.setAmount(info.currentAmount);
        // This path uses action type 2, while the grade callbacks use 1. jumpType is left as it is
        // here.
        shopCartTip.actionType = 2;
    }
}
