/*
 * Builds colored text for TextViews, shows or hides a TextView depending on whether its text is
 * empty, and formats a distance as a kilometre or metre label. On entry, each static method asks
 * PatchProxy whether a redirect is registered on changeQuickRedirect for its key. If one is, the
 * method returns the dispatched result instead of running its own body. The span methods color
 * only the inserted value or separator, so the rest of the text keeps the view's own color.
 */
package com.meituan.android.legwork.utils;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SpanTextUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CharSequence buildColoredText(String original, String operand, String value, @ColorInt int color) {
        Object[] objArr = {original, operand, value, Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = SpanTextUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "46b9463c2ce4c5aa3cceb279bdfc5d87", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "46b9463c2ce4c5aa3cceb279bdfc5d87");
        }
        // The value sits between original and operand, so the colored range runs from
        // original.length() for value.length() characters: original "共", value "3", operand "件"
        // gives "共3件" with index 1 to 2 colored. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted later at either edge stays uncolored.
        Spannable spannable = new SpannableString(original + value + operand);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        int length = original.length();
        spannable.setSpan(foregroundColorSpan, length, value.length() + length, 33);
        return spannable;
    }

    public static CharSequence joinColoredText(List<String> originalStrings, String operand, @ColorInt int color) {
        Object[] objArr = {originalStrings, operand, Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = SpanTextUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6f3998ed37da09b1ec25aff9e812a571", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6f3998ed37da09b1ec25aff9e812a571");
        }
        // With no parts, the operand alone is returned, colored over its whole length.
        if (originalStrings.isEmpty()) {
            Spannable spannable = new SpannableString(operand);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannable.setSpan(foregroundColorSpan, 0, operand.length(), 33);
            return spannable;
        }
        // A null or empty operand makes the loop plain concatenation with no colored separator.
        boolean hasOperand = !TextUtils.isEmpty(operand);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int size = originalStrings.size();
        for (int i = 0; i < size; i++) {
            String part = originalStrings.get(i);
            // Null or empty parts are skipped, adding neither text nor a separator.
            if (!TextUtils.isEmpty(part)) {
                spannableStringBuilder.append((CharSequence) part);
                // A separator follows every part except the last index, and only the separator is
                // spanned: ["a","b"] with "|" gives "a|b" with index 1 to 2 colored.
                if (hasOperand && i < size - 1) {
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append((CharSequence) operand);
                    int length2 = spannableStringBuilder.length();
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, length2, 33);
                }
            }
        }
        return spannableStringBuilder;
    }

    public static void setTextOrHide(TextView view, CharSequence text) {
        Object[] objArr = {view, text};
        ChangeQuickRedirect changeQuickRedirect = SpanTextUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eab9102d06cb08efa74e6aa8b2ff1fee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eab9102d06cb08efa74e6aa8b2ff1fee");
        } else if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static String formatDistance(double distance) {
        Object[] objArr = {Double.valueOf(distance)};
        ChangeQuickRedirect changeQuickRedirect = SpanTextUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "93fcd6fcf6dbc861827e398fddec94fa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "93fcd6fcf6dbc861827e398fddec94fa");
        } else if (distance >= 1.0d) {
            return String.format("%.1f公里", Double.valueOf(distance));
        } else {
            // Values between 0 and 1 are multiplied by 1000 and rounded to whole metres, for
            // example 0.4567 gives "457米". Zero and negative values give "0米".
            return distance > 0.0d ? String.format("%.0f米", Double.valueOf(1000.0d * distance)) : "0米";
        }
    }
}
