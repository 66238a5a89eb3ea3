/*
 * Colors every literal occurrence of a keyword inside a text. highlightMatches passes the keyword
 * through escapeRegex, so the compiled pattern matches it character for character rather than as a
 * regular expression. It then puts a ForegroundColorSpan of the given color over each match. A
 * text without the keyword comes back as a plain SpannableString with no spans.
 */
package com.sankuai.waimai.addrsdk.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HighlightUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static SpannableString highlightMatches(int color, String text, String keyword) {
        Object[] args = {Integer.valueOf(color), text, keyword};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9af7d0fe6adc90dfffb94107f4f41d05", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9af7d0fe6adc90dfffb94107f4f41d05");
        }
        SpannableString spannableString = new SpannableString(text);
        String escapeRegex = escapeRegex(keyword);
        // An empty keyword skips matching, since an empty pattern would match at every position.
        if (escapeRegex(text).contains(escapeRegex) && !TextUtils.isEmpty(escapeRegex)) {
            try {
                Matcher matcher = Pattern.compile(escapeRegex).matcher(spannableString);
                while (matcher.find()) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of a match does not take the color.
                    spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), 33);
                }
            } catch (Exception unused) {
            }
        }
        return spannableString;
    }

    /**
     * Puts a backslash before each regex metacharacter; null or empty input is returned as is.
     */
    private static String escapeRegex(String value) {
        Object[] args = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "319880eaab535b6f4a6f6d980338edf7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "319880eaab535b6f4a6f6d980338edf7");
        }
        if (!TextUtils.isEmpty(value)) {
            // Backslash is handled first, because escaping it later would double the backslashes
            // already inserted for the other characters. Example: "a.b" becomes "a\.b", which
            // matches only a literal dot.
            for (String special : new String[]{"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"}) {
                if (value.contains(special)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("\\");
                    sb.append(special);
                    value = value.replace(special, sb.toString());
                }
            }
        }
        return value;
    }
}
