/*
 * Declares the order page as a Cell, with setters for the coupon, pay type, tip, remark, insurance
 * and agreement areas. Other setters take click and focus listeners from the caller. Two nested
 * callbacks let the page report results back. The tip-fee dialog returns its choice through
 * TipFeeCallback rather than as a return value, so callers must supply that callback to learn the
 * selected fee.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.ui.abbase.Cell;

import java.util.ArrayList;

/**
 * 下单页面接口
 */
public interface HomeSendView extends Cell {

    /**
     * 更新优惠券信息
     */
    String updateCoupon(CouponPreviewBean fb);

    void setPayTypeDescription(int paychannel, boolean canUseWallet);

    void clearOthers(boolean clearOthers);

    void initOthers(OthersCallback othersCallback);

    /**
     * The caller passes in the upper limit, the fee setting and the price list, and the selection
     * comes back only through the TipFeeCallback argument.
     */
    void showTipFeeDialog(FragmentManager fm, double maxPrice, long sweetFeeSetting, ArrayList<Integer> priceList, TipFeeCallback othersCallback);

    void setTipFee(String tipFee);

    String getRemarkInfo();

    void setRemarkInfo(String remarkInfo);

    void setInsuranceClickListener(View.OnClickListener listener);

    void setInsurance(GoodsInsurance fb);

    void updateInsurance(boolean isShowInsurance, String content);

    void setPayTypeClickListener(View.OnClickListener listener);

    void setRemarkFocusListener(View.OnFocusChangeListener listener);

    void setCouponClickListener(View.OnClickListener listener);

    void setTipFeeClickListener(View.OnClickListener listener);

    void setAgreementClickListener(View.OnClickListener listener);

    void setAgreementContent(String content);


    /**
     * A single flag chooses between showing the input method and hiding it.
     */
    void hideOrShowInputMethod(boolean isShow);

    void closeInsurancePop(boolean needUpdate);

    void setRemarkLimitLengthToast(int length, String content);

    /**
     * 其他信息区域回调接口
     */
    interface OthersCallback {
        void onResult(boolean isShown, String fastBuySlogan);

        void onSelected(int channel);

        boolean isShown();
    }


    interface TipFeeCallback {

        void onDismiss();

        /**
         * Reports two separate values: tipFee as a long and shownFee as an int.
         */
        void onFeeSelected(long tipFee, int shownFee);

    }

}
