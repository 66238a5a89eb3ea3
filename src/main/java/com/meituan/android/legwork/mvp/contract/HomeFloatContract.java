/*
 * Declares HomeFloatView for floating content on the home page. Its four methods show a falling
 * coupon, a popup, a processing order and a home icon, and each takes its own bean.
 */
package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.bean.HomeIconBean;
import com.meituan.android.legwork.bean.PopupInfoBean;
import com.meituan.android.legwork.bean.ProcessingOrderBean;

/**
 * 首页浮层 Contract
 */
public final class HomeFloatContract {

    public interface HomeFloatView {
        void showFallCoupon(FallCouponBean data);

        void showPopup(PopupInfoBean data);

        void showProcessingOrder(ProcessingOrderBean processingOrderBean);

        void showHomeIcon(HomeIconBean homeIconBean);
    }

}
