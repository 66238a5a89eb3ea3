/*
 * Static helpers that turn numbers, names, phone numbers and URLs into display strings and style
 * the yuan sign inside TextViews. No helper keeps state between calls. Each method first asks
 * PatchProxy.isSupport whether a redirect is registered on changeQuickRedirect, and if so returns
 * the result of PatchProxy.accessDispatch instead of running its own body. highlightYenSign reads
 * the text already in the view, so it must run after setTextWithYenSize or any other setText;
 * because it copies the existing spans, the two stylings combine.
 */
package com.meituan.android.legwork.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.meituan.android.legwork.common.util.PmUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public class TextFormatUtils {
    /**
     * Starts null by Java default and is passed to PatchProxy.isSupport on every call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "c";

    /**
     * Computed once, at class initialisation, by PmUtil.select from this provider. The test value
     * points to a different image than the online, stage and dev values, which are all the same.
     */
    public static final String IMAGE_URL = PmUtil.select(new PmUtil.ValueProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object onlineValue() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "13772e9b1cd4d44f388b63309f8d5de3", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "13772e9b1cd4d44f388b63309f8d5de3");
            }
            return "http://img.cdn.example/scarlett/image-a.png";
        }

        @Override
        public final Object stageValue() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "6ad5d46df03b0fa01794309da7e675b7", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "6ad5d46df03b0fa01794309da7e675b7");
            }
            return "http://img.cdn.example/scarlett/image-a.png";
        }

        @Override
        public final Object testValue() {
            return "http://img.cdn.example/scarlett/image-b.png";
        }

        @Override
        public final Object devValue() {
            return "http://img.cdn.example/scarlett/image-a.png";
        }
    });

    public static String formatDecimal(double value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f479e315daee8b4653de3e9d09f0c4b5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "f479e315daee8b4653de3e9d09f0c4b5");
        }

        String result = null;
        // A new DecimalFormat is built on each call, so there is no shared formatter state. It
        // uses the default locale's decimal separator and HALF_EVEN rounding to at most two
        // fraction digits, with trailing zeros dropped: 3.456 becomes "3.46" and 2.0 becomes "2".
        DecimalFormat format = new DecimalFormat("#.##");
        result = String.valueOf(format.format(value));
        return result;
    }

    public static String formatInteger(double value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5b33711d2106c3b1184cb51b84a3e609", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "5b33711d2106c3b1184cb51b84a3e609");
        }
        String result = null;
        // The cast truncates toward zero with no rounding: 3.9 gives "3" and -3.9 gives "-3".
        // Values past the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN gives "0".
        result = String.valueOf((int) value);
        return result;
    }

    public static String getFractionPart(double value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "badbc3426d13a5dcb1ec69b7006d6bb1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "badbc3426d13a5dcb1ec69b7006d6bb1");
        }
        // Rounds to one fraction digit first, so the result can differ from the raw fraction. For
        // 3.46 the pattern yields "3.5" and the method returns ".5", dot included.
        String temp = new DecimalFormat("0.#").format(value);
        int index = temp.indexOf(".");
        // A whole number such as 3.0 formats as "3" with no dot, so the method falls through and
        // returns an empty string.
        if (index >= 0 && index < temp.length()) {
            return temp.substring(index, temp.length());
        }

        return "";
    }

    public static String joinWithSpace(String content1, String content2) {
        Object[] args = {content1, content2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "36274b5a47d039045fa338a9fe0766d2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "36274b5a47d039045fa338a9fe0766d2");
        }
        String output;
        boolean empty1 = TextUtils.isEmpty(content1);
        boolean empty2 = TextUtils.isEmpty(content2);
        // Null and empty inputs are treated alike. The space is added only when both parts have
        // text, and when both are missing the result is null rather than "".
        if (!empty1 && !empty2) {
            output = content1 + " " + content2;
        } else if (empty1 && !empty2) {
            output = content2;
        } else if (!empty1 && empty2) {
            output = content1;
        } else {
            output = null;
        }
        return output;
    }

    public static String formatPhoneNumber(String phone) {
        Object[] args = {phone};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "0ae0d2b2eaf4ffb6d3909e2fd541a502", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "0ae0d2b2eaf4ffb6d3909e2fd541a502");
        }
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Only plain spaces are stripped; tabs and other characters stay. A string made only of
        // spaces becomes empty and returns "".
        phone = phone.replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); ++i) {
            // A space goes before indexes 3, 7, 11 and 15, giving a 3-4-4-4 grouping.
            // "13812345678" becomes "138 1234 5678". Characters past index 15 get no further
            // spaces.
            if (i == 3 || i == 3 + 4 || i == 3 + 4 + 4 || i == 3 + 4 + 4 + 4) {
                builder.append(" ");
            }
            builder.append(phone.charAt(i));
        }
        return builder.toString();
    }


    public static boolean fitsInView(TextView view, String text, float width) {
        Object[] args = {view, text, width};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8f76343712bf44c72c8baa8ec07ec5a6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "8f76343712bf44c72c8baa8ec07ec5a6");
        }
        if (view == null || view.getPaint() == null || TextUtils.isEmpty(text)) {
            return true;
        }
        // Measures the text with the view's own paint, so the view's current text size and
        // typeface apply.
        float temp = view.getPaint().measureText(text);
        // A view that has not been laid out yet reports width 0, so the caller's width is used
        // instead. Text exactly as wide as the limit counts as fitting.
        float realWidth = view.getWidth() > 0 ? view.getWidth() : width;
        if (temp > realWidth) {
            return false;
        } else {
            return true;
        }
    }

    public static void setTextWithYenSize(TextView textView, String text, int yenSize) {
        Object[] args = {textView, text, yenSize};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7488c5ee124297f244037b81fcab607d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "7488c5ee124297f244037b81fcab607d");
            return;
        }
        if (textView == null) {
            return;
        }
        // Empty text is still set so that the view is cleared rather than keeping its old content.
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        // Only the first yuan sign is resized; any later ones keep the view's normal size.
        int firstIndex = text.indexOf("¥");
        if (firstIndex < 0) {
            textView.setText(text);
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        // yenSize is taken in dp and converted to pixels through DisplayUtils.dpToPx before
        // building the span.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.dpToPx(yenSize));
        // The span covers exactly one character, from firstIndex up to firstIndex + 1.
        spannableString.setSpan(absoluteSizeSpan, firstIndex, firstIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    public static void highlightYenSign(TextView textView, int color) {
        Object[] args = {textView, color};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "579a8a1061c146226ce007cbae088340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "579a8a1061c146226ce007cbae088340");
            return;
        }
        // Works on whatever text the view currently holds, so an empty view is left untouched.
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        String text = textView.getText().toString();
        int firstIndex = text.indexOf("¥");
        if (firstIndex < 0) {
            return;
        }
        // Built from the view's CharSequence rather than the plain String, so spans already on the
        // text, such as the size span from setTextWithYenSize, are copied and kept.
        SpannableString spannableString = new SpannableString(textView.getText());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Both the colour and the bold style run from the first yuan sign to the end of the text.
        // In "Total ¥12.5", the part "¥12.5" is coloured and bold.
        spannableString.setSpan(colorSpan, firstIndex,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, firstIndex,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Prepends an http scheme when the url has neither http: nor https:.
     *
     * @param url
     * @return
     */
    public static String ensureHttpScheme(String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "6296ba85003cfdf42cc83f180386d5de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "6296ba85003cfdf42cc83f180386d5de");
        }
        // Null and empty input both return "", never null.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:")) {
            return url;
        } else {
            if (url.startsWith("//")) {
                return "http:" + url;
            } else {
                return "http://" + url;
            }
        }
    }
}
