package com.sankuai.waimai.sa.ui.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The footer of a group meal package: its prices, its offer and its buy buttons, one set for the
 * template page and one for the detail page. MultiPersonFooterController finds the views.
 */
public class MultiPersonMealFooterRelativeLayout extends RelativeLayout {
    public TextView onSaleView;
    public TextView discountPriceView;
    public TextView actualPriceView;
    public TextView originalPriceView;
    public TextView buyPackageView;
    public TextView packageFeeView;
    public ViewGroup onSaleContainer;
    public TextView detailBuyPackageView;
    public TextView detailOriginalPriceView;

    public MultiPersonMealFooterRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getOnSaleFromTemplate() {
        return onSaleView;
    }

    public TextView getDiscountPriceFromDetail() {
        return discountPriceView;
    }

    public TextView getPrice() {
        return actualPriceView;
    }

    public TextView getOriginPrice() {
        return originalPriceView;
    }

    public TextView getBuyTxtFromeTemplate() {
        return buyPackageView;
    }

    public ViewGroup getOnSaleContainer() {
        return onSaleContainer;
    }

    public TextView getBuyTxtFromeDetail() {
        return detailBuyPackageView;
    }

    public TextView getDetailOriginPrice() {
        return detailOriginalPriceView;
    }
}
