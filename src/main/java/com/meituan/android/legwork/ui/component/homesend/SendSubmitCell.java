/*
 * Contract for the home-send submit bar cell: click listeners for submit and total amount, plus
 * setters for price, discount, distance, weight and clickability.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.meituan.android.legwork.ui.abbase.Cell;

public interface SendSubmitCell extends Cell {
    void clickSubmit(View.OnClickListener onClickListener);

    void clickTotalAmount(View.OnClickListener onClickListener);

    void setDiscount(String discountInfo);

    void setDistance(String text);

    void setSubmitCanClick(boolean canClick);

    /**
     * visibility is a View visibility value applied to the amount.
     */
    void setTotalAmount(String price, int visibility);

    void setTotalAmountClickable(boolean clickable);

    void setTotalAmountImage(@DrawableRes int resId);

    void setWeight(String weight);
}
