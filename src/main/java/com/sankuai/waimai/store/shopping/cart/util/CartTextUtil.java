package com.sankuai.waimai.store.shopping.cart.util;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Texts of the cart tips. The server writes them as small HTML fragments (font colours); parts
 * in braces, as in "{5}", are the amounts to highlight.
 */
public final class CartTextUtil {

    public static Spanned format(String text) {
        return toSpanned(text, "");
    }

    public static Spanned format(String text, String defaultText) {
        return toSpanned(text, defaultText);
    }

    /**
     * The HTML fragment as styled text; an empty text gives defaultText.
     */
    @SuppressWarnings("deprecation")
    public static Spanned toSpanned(String text, String defaultText) {
        String html = TextUtils.isEmpty(text) ? (defaultText == null ? "" : defaultText) : text;
        return Html.fromHtml(html);
    }

    /**
     * The text with its parts in braces shown in the colour (as "#FF8000") and the braces left out.
     */
    public static Spanned highlight(String text, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        int highlight;
        try {
            highlight = Color.parseColor(color);
        } catch (RuntimeException e) {
            highlight = Color.RED;
        }
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('{', i);
            int close = open < 0 ? -1 : text.indexOf('}', open);
            if (open < 0 || close < 0) {
                builder.append(text.substring(i));
                break;
            }
            builder.append(text, i, open);
            int start = builder.length();
            builder.append(text, open + 1, close);
            builder.setSpan(new ForegroundColorSpan(highlight), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = close + 1;
        }
        return builder;
    }
}
