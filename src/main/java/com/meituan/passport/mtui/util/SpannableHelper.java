/*
 * Restyles link spans in a TextView's text so they keep the link color but lose the underline, by
 * laying a NoUnderlineSpan with the same URL over the range of each URLSpan found.
 */
package com.meituan.passport.mtui.util;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpannableHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps URLSpan's click handling and changes only how the span's text is drawn.
     */
    public static class NoUnderlineSpan extends URLSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoUnderlineSpan(String str) {
            // super runs before the patch check, so the URL is set whether or not the call is
            // dispatched.
            super(str);
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e3fd010c672c03bb968b1dedae799328", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e3fd010c672c03bb968b1dedae799328");
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            Object[] objArr = {textPaint};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ddbc676ea77ee396313b1fa26ccf4f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ddbc676ea77ee396313b1fa26ccf4f5");
            } else if (textPaint != null) {
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(false);
            }
        }
    }

    public static void removeUnderlines(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bc60d2f23f41b1b56149d7402404c846", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bc60d2f23f41b1b56149d7402404c846");
        } else if (textView.getText() instanceof Spannable) {
            // NoUnderlineSpan is itself a URLSpan, so a repeat call also finds the spans added
            // earlier. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
            // end of a link does not extend the new span.
            for (URLSpan uRLSpan : ((Spannable) textView.getText()).getSpans(0, textView.getText().length(), URLSpan.class)) {
                ((Spannable) textView.getText()).setSpan(new NoUnderlineSpan(uRLSpan.getURL()), ((Spannable) textView.getText()).getSpanStart(uRLSpan), ((Spannable) textView.getText()).getSpanEnd(uRLSpan), 33);
            }
        }
    }
}
