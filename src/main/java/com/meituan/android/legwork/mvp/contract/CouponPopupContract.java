/*
 * Declares CouponPopupView, whose two methods show a coupon popup and an info popup.
 */
package com.meituan.android.legwork.mvp.contract;

import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.bean.PopupInfoBean;

/**
 * 弹层 Contract
 */
public final class CouponPopupContract {

    public interface CouponPopupView {
        void showCouponPopup(FallCouponBean data);

        void showInfoPopup(PopupInfoBean data);
    }

}
