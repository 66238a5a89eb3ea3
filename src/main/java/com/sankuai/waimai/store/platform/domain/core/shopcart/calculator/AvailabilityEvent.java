package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator;

import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Where an amount stands among the money-off levels of an activity (each level: from priceLower,
 * reduce comes off), told to a CouponDisplayConfig.
 */
public final class AvailabilityEvent {

    /**
     * The four places an amount can stand.
     */
    public interface CouponDisplayConfig {
        /**
         * The activity has no level.
         */
        void onNoneReached();

        /**
         * A level is reached (reachedFull comes off) and a higher one waits: tipAmount more reaches
         * tipFullThreshold off at tipFullDiscount.
         */
        void onMiddleGradeReached(double reachedFull, double tipAmount, double tipFullThreshold, double tipFullDiscount);

        /**
         * The highest level is reached: from billfulMore, nextGradeFull comes off.
         */
        void onGradeReached(double billfulMore, double nextGradeFull);

        /**
         * No level is reached: billfulMore more reaches fullDiscount off at reachedDiscount.
         */
        void onUnderGrade(double billfulMore, double fullDiscount, double reachedDiscount);
    }

    private final List<PoiShoppingCart.ActivityInfo.PolicyItem> levels = new ArrayList<>();

    public AvailabilityEvent(PoiShoppingCart.ActivityInfo activityInfo) {
        if (activityInfo != null && activityInfo.policy != null) {
            for (PoiShoppingCart.ActivityInfo.PolicyItem item : activityInfo.policy) {
                if (item != null) {
                    levels.add(item);
                }
            }
        }
        Collections.sort(levels, new Comparator<PoiShoppingCart.ActivityInfo.PolicyItem>() {
            @Override
            public int compare(PoiShoppingCart.ActivityInfo.PolicyItem a, PoiShoppingCart.ActivityInfo.PolicyItem b) {
                return Double.compare(a.priceLower, b.priceLower);
            }
        });
    }

    public void match(double amount, CouponDisplayConfig config) {
        if (levels.isEmpty()) {
            config.onNoneReached();
            return;
        }
        PoiShoppingCart.ActivityInfo.PolicyItem reached = null;
        PoiShoppingCart.ActivityInfo.PolicyItem next = null;
        for (PoiShoppingCart.ActivityInfo.PolicyItem level : levels) {
            if (amount >= level.priceLower) {
                reached = level;
            } else {
                next = level;
                break;
            }
        }
        if (reached == null) {
            config.onUnderGrade(next.priceLower - amount, next.reduce, next.priceLower);
        } else if (next == null) {
            config.onGradeReached(reached.priceLower, reached.reduce);
        } else {
            config.onMiddleGradeReached(reached.reduce, next.priceLower - amount, next.reduce, next.priceLower);
        }
    }
}
