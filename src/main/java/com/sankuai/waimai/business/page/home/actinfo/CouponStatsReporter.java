package com.sankuai.waimai.business.page.home.actinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.home.actinfo.model.ActInfoCoupon;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The statistics of the home's activity dialog: whether the last request gave coupons, the
 * dialog shown or the answer empty, and each coupon's ad report through the page's listener.
 */
public final class CouponStatsReporter {
    public static ChangeQuickRedirect redirectInfo;

    /** Reports a coupon's ad events: reportEvent when it is shown, reportDefault when it is given. */
    public interface CouponActionListener {
        void reportEvent(ActInfoCoupon coupon, String extra, String key);

        void reportDefault(ActInfoCoupon coupon, String extra, String key);
    }

    public CouponActionListener actionListener;
    /** Whether the last request gave coupons to show. */
    public boolean couponResult;

    public void setCouponResult(boolean couponResult) {
        this.couponResult = couponResult;
    }

    /** The answer had nothing to show. */
    public void reportEmpty(int adNum, boolean isLogin) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_login", isLogin ? 1 : 0);
        map.put("ad_num", adNum);
        JudasLogger.viewEvent("b_skyfall_empty").withParams(map).send();
    }

    /** The coupons were given to the user. */
    public void reportCoupons(List<ActInfoCoupon> coupons) {
        if (actionListener == null || coupons == null) {
            return;
        }
        for (ActInfoCoupon coupon : coupons) {
            actionListener.reportDefault(coupon, null, "b_skyfallcoupon");
        }
    }

    /** The coupons are on the screen. */
    public void reportCouponsDisplay(List<ActInfoCoupon> coupons) {
        if (actionListener == null || coupons == null) {
            return;
        }
        for (ActInfoCoupon coupon : coupons) {
            actionListener.reportEvent(coupon, null, "b_skyfallcoupon_view");
        }
    }

    /** The dialog showed: its activity, and its coupons where it has them. */
    public void reportShow(int adNum, long activityId, boolean isLogin, List<ActInfoCoupon> coupons) {
        Map<String, Object> map = new HashMap<>();
        map.put("ad_num", adNum);
        map.put("activity_id", activityId);
        map.put("is_login", isLogin ? 1 : 0);
        JudasLogger.viewEvent("b_skyfall_show").withParams(map).send();
        reportCouponsDisplay(coupons);
    }
}
