/*
 * Declares a deprecated interface whose implementer takes bargain results with an error code, is
 * bound to an item view and position, reports its load, selection and item-count state, and
 * supplies a typeface and current step.
 */
package com.sankuai.waimai.bussiness.order.confirm.helper;

import android.graphics.Typeface;
import android.view.View;

import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.business.order.submit.model.SubmitFlags;

import java.util.ArrayList;

@Deprecated
public interface ConfirmDelegate {

    @Deprecated
    long getTimestamp();

    @Deprecated
    void setBargainDetail(int error, SubmitFlags flags);

    @Deprecated
    void setAdditionalBargains(int error, ArrayList<AdditionalBargain.AdditionalBargainDetail> bargainDetails);

    void setPosition(int position);

    void attachView(View itemView);

    boolean isLoaded();

    boolean isSelected();

    int getItemCount();

    Typeface getTypeface();

    void setCurrentStep(int index);
}
