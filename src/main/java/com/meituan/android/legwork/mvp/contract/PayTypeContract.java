/*
 * Declares PayTypeView for the payment type screen. It refreshes and selects pay types, updates
 * the balance, shows errors, a dialog and loading, and reports the result with a payType map. It
 * also declares four marker annotations used to tag values.
 */
package com.meituan.android.legwork.mvp.contract;

import android.support.v4.app.FragmentManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public final class PayTypeContract {

    public interface PayTypeView {
        void refreshPayTypes();

        void selectPayType(@PayType int payType);

        void updateBalance(double balance);

        void showPayError(int errorCode, String errorMsg);

        void onPayResult(boolean result, String payType, Map<String, Object> payTypes);

        FragmentManager getFragmentManager();

        void showPayDialog();

        void dismissPayDialog();

        void showPayLoading();
    }

    /**
     * SOURCE retention means the compiler discards these annotations, so they have no effect on
     * class files or at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BalanceCheckStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayTypeAction {
    }

    /**
     * 支付来源
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayTypeFrom {
    }

    /**
     * 支付渠道
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }
}
