package com.sankuai.waimai.bussiness.order.confirm.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/** Shows a checkout price whose currency sign may be drawn smaller than its digits. */
public final class ConfirmPriceHelper {
    private static final String SYMBOL = "¥";

    private ConfirmPriceHelper() {
    }

    /** The price as given; with smallSymbol, its leading ¥ in symbolSize pixels. */
    public static void setPriceText(TextView textView, String price, int symbolSize, boolean smallSymbol) {
        if (textView == null) {
            return;
        }
        if (!smallSymbol || TextUtils.isEmpty(price) || !price.startsWith(SYMBOL) || symbolSize <= 0) {
            textView.setText(price);
            return;
        }
        SpannableString text = new SpannableString(price);
        text.setSpan(new AbsoluteSizeSpan(symbolSize), 0, SYMBOL.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
