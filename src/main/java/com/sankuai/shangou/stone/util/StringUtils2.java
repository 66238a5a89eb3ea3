package com.sankuai.shangou.stone.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * String helpers of the store: emptiness and joining a list with a separator.
 */
public final class StringUtils2 {

    /**
     * Turns one item of a joined list into its text.
     */
    public interface Formatter {
        String format(Object item);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String join(Collection<?> items, String separator) {
        return join(items, null, separator);
    }

    /**
     * Joins the texts the formatter gives (or each item's own text); empty texts are left out.
     */
    public static String join(Collection<?> items, Formatter formatter, String separator) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                String text = formatter != null ? formatter.format(item) : (item == null ? null : String.valueOf(item));
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(text);
            }
        }
        return builder.toString();
    }
}
