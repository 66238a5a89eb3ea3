package com.meituan.android.legwork.ui.component.previewbuy;

import android.view.View;

import com.meituan.android.legwork.ui.abbase.Cell;

/**
 * Call init first, because every setter uses views found there.
 */
public interface SubmitBarContract extends Cell {

    /**
     * 设置订单提交监听
     * @param onClickListener 点击回调
     */
    void setSubmitListener(View.OnClickListener onClickListener);

    /**
     * 展示优惠金额
     * @param amount 优惠金额
     */
    void setDiscount(double amount);

    /**
     * 展示总计费用
     * @param amount 总计费用
     */
    void setTotalAmount(double amount);
}
