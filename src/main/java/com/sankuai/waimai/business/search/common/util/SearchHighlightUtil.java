package com.sankuai.waimai.business.search.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/**
 * Marks the searched keywords in the result texts, and gives the screen size for the page's
 * background.
 */
public final class SearchHighlightUtil {
    private SearchHighlightUtil() {
    }

    /** Shows text in the view with every occurrence of each keyword in the highlight colour. */
    public static void highlight(Context context, TextView view, String text, List<String> keywords) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text) || keywords == null || keywords.isEmpty()) {
            view.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, R.color.wm_nox_search_highlight);
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            int start = text.indexOf(keyword);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyword, start + keyword.length());
            }
        }
        view.setText(spannable);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
