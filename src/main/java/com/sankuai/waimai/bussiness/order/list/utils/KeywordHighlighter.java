/*
 * Builds a SpannableString in which each non-overlapping occurrence of each non-empty keyword is
 * drawn in a given color and, optionally, in bold. highlight walks the keyword list and asks
 * findMatchRanges for the [start, end) ranges of one keyword in the full text. It then attaches
 * one ClickableSpan per range, and that span's updateDrawState applies the color and bold flag and
 * removes the underline. Apart from the patch redirect field the class keeps no state, so calls do
 * not affect each other.
 */
package com.sankuai.waimai.bussiness.order.list.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public final class KeywordHighlighter {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Returns null for null or empty text. When keywords is null or empty it returns the plain,
     * unstyled string; otherwise it returns the string with spans added. Keywords whose matches
     * overlap in the text each put their own spans on the shared characters.
     */
    public static SpannableString highlight(final Context context, final String text, final List<String> keywords, @ColorRes final int color, final boolean bold) {
        Object[] args = {context, text, keywords, Integer.valueOf(color), (byte) (bold ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and that
        // result is returned instead of running the body; the same guard opens the other methods
        // here.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a0623b275f773f81f9969a2d7e1d6378", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a0623b275f773f81f9969a2d7e1d6378");
        } else if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            SpannableString spannableString = new SpannableString(text);
            if (ListUtils.isEmpty(keywords)) {
                return spannableString;
            }
            for (String keyword : keywords) {
                if (!TextUtils.isEmpty(keyword)) {
                    List<Pair<Integer, Integer>> findMatchRanges = findMatchRanges(text, keyword);
                    if (!ListUtils.isEmpty(findMatchRanges)) {
                        for (Pair<Integer, Integer> pair : findMatchRanges) {
                            spannableString.setSpan(new ClickableSpan() {
                                public static ChangeQuickRedirect changeRedirect;

                                @Override
                                public final void updateDrawState(TextPaint textPaint) {
                                    Object[] args = {textPaint};
                                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0163005a0ba5b3e6820aaf90b719c632", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0163005a0ba5b3e6820aaf90b719c632");
                                        return;
                                    }
                                    super.updateDrawState(textPaint);
                                    // The color resource is resolved through the captured context
                                    // each time the span is drawn, so color must be a valid color
                                    // resource id.
                                    textPaint.setColor(context.getResources().getColor(color));
                                    textPaint.setFakeBoldText(bold);
                                    // ClickableSpan's default draw state underlines the text as a
                                    // link; turning that off leaves only the color and weight
                                    // change.
                                    textPaint.setUnderlineText(false);
                                }

                                // The span only styles the keyword; clicks do nothing.
                                @Override
                                public final void onClick(View view) {
                                    Object[] args = {view};
                                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "60ffeffbdd1038c91f08e4aa1f650fe6", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "60ffeffbdd1038c91f08e4aa1f650fe6");
                                        return;
                                    }
                                }
                            }, pair.first.intValue(), pair.second.intValue(), 33);
                        }
                    }
                }
            }
            return spannableString;
        }
    }

    /**
     * Scans left to right and returns Pair(start, end) ranges with end exclusive, both indexing
     * the full text. Example: for text "abcab" and keyword "ab", the first pass finds index 0 and
     * yields (0,2), moving offset to 2. The remaining text "cab" has a match at 1, which yields
     * (3,5) and moves offset to 5; the remaining text is then "" and the loop stops. Overlapping
     * occurrences are not reported: "aaa" with "aa" gives only (0,2). The only caller passes
     * non-empty keywords.
     */
    private static List<Pair<Integer, Integer>> findMatchRanges(String text, String keyword) {
        Object[] args = {text, keyword};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b2692c9112a4e05ae717c216a839df46", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b2692c9112a4e05ae717c216a839df46");
        }
        ArrayList ranges = new ArrayList();
        String remaining = text;
        int offset = 0;
        while (remaining.contains(keyword)) {
            int start = remaining.indexOf(keyword);
            int end = remaining.indexOf(keyword) + keyword.length();
            if (start >= 0 && end >= 0 && start < end) {
                int rangeStart = start + offset;
                // offset moves to the absolute end of this match, so the next search resumes just
                // after it.
                offset += end;
                ranges.add(new Pair(Integer.valueOf(rangeStart), Integer.valueOf(offset)));
                // The slice is taken from the original text with the absolute offset, which keeps
                // later start values relative to offset.
                remaining = text.substring(offset);
            }
        }
        return ranges;
    }
}
