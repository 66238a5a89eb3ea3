/*
 * Declares the buy-preview cell that shows coupon, delivery fee, distance, tip fee, agreement text
 * and payment mode, and hands taps on each area to listeners the caller supplies. Getters read
 * amounts back from the cell so the caller can work with what is currently shown.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.view.View;

import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.ui.abbase.Cell;

/**
 * @ClassName: BuyPreviewView
 * @Description: Buy Preview
 */
public interface BuyPreviewView extends Cell {
    void setCouponClickListener(View.OnClickListener listener);

    void setCouponData(CouponPreviewBean bean);

    void clearCoupon();

    double getCouponDiscount();

    void setCouponDiscount(double discount);

    void setDeliveryFee(double deliveryFee);

    void setDeliveryClickListener(View.OnClickListener listener);

    /**
     * Takes a distance in whole meters.
     */
    void setDistance(int distanceMeter);

    void setTipFeeClickListener(View.OnClickListener listener);

    double getTipFee();

    /**
     * Tips are set as whole numbers, but getTipFee reads them back as a double.
     */
    void setTipFee(long tipFee);

    void setAgreeText(String agreement);

    void setAgreeClickListener(View.OnClickListener listener);

    void setPayMode(int payModeOnline, boolean isSupportBalance);

    void setPayTypeClickListener(View.OnClickListener listener);
}
