/*
 * Cell for the bottom bar that shows the total fee, an optional discount and the submit button.
 * init stores the context and finds the views, and it must come before the other calls, which use
 * both. Amounts go through TextFormatUtils into string resources. An amount of zero, a negative
 * amount or NaN falls to the else branch, which hides the discount or shows the default total
 * text.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Overview: 展示费用信息以及下单的视图
 */
public final class SubmitBarView implements SubmitBarContract {

    public static ChangeQuickRedirect quickRedirect;

    private View container;
    private View submitButton;
    private TextView totalAmountText;
    private TextView discountText;
    /**
     * Kept for the string resource lookups in setDiscount and setTotalAmount.
     */
    private Context context;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout rootLayout) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, rootLayout}, this, quickRedirect, false, "d7a1323e85c0bda881e63fe70e9158af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, rootLayout}, this, quickRedirect, false, "d7a1323e85c0bda881e63fe70e9158af");
            return;
        }
        this.context = context;
        // With attach set to true, inflate returns rootLayout, so the lookups below search the
        // whole host layout.
        container = LayoutInflater.from(context).inflate(R.layout.legwork_ab_buy_preview_submit, rootLayout, true);

        submitButton = container.findViewById(R.id.legwork_preview_submit);
        totalAmountText = container.findViewById(R.id.legwork_preview_delivery_total_amount);
        discountText = container.findViewById(R.id.legwork_preview_delivery_total_discount);
    }

    @Override
    public void setSubmitListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "082075aa035a2af386a203e50cb51f21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "082075aa035a2af386a203e50cb51f21");
            return;
        }
        submitButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setDiscount(double amount) {
        if (PatchProxy.isSupport(new Object[]{amount}, this, quickRedirect, false, "aedc98cb7c062267ad1832f53d75225d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{amount}, this, quickRedirect, false, "aedc98cb7c062267ad1832f53d75225d");
            return;
        }
        // Only a positive discount is shown. Zero, a negative amount or NaN hides the line rather
        // than showing a zero discount.
        if (amount > 0) {
            discountText.setVisibility(View.VISIBLE);
            String text = context.getString(R.string.legwork_preview_buy_discount, TextFormatUtils.formatDecimal(amount));
            // The third argument sizes the yen sign: 9 here, against 12 for the total.
            TextFormatUtils.setTextWithYenSize(discountText, text, 9);
        } else {
            discountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTotalAmount(double amount) {
        if (PatchProxy.isSupport(new Object[]{amount}, this, quickRedirect, false, "e4a1c0296f57ff8cefeedc07ce05d822", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{amount}, this, quickRedirect, false, "e4a1c0296f57ff8cefeedc07ce05d822");
            return;
        }
        // The text size is set in both branches because the same view is reused across calls. A
        // positive total gets 20sp, and anything else goes back to 12sp with the default text.
        if (amount > 0) {
            totalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            String text = context.getString(R.string.legwork_preview_buy_fee_unit, TextFormatUtils.formatDecimal(amount));
            TextFormatUtils.setTextWithYenSize(totalAmountText, text, 12);
        } else {
            totalAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            totalAmountText.setText(R.string.legwork_preview_buy_amount_default);
        }
    }
}
