/*
 * Builds a SpannableString from text in which every occurrence of each keyword is covered by a
 * ClickableSpan that paints it in a given colour resource, with no underline and no fake bold.
 * highlight walks the keywords and asks findMatchRanges for the absolute [start, end) offsets of
 * each keyword's occurrences. It then attaches one new span per range. Both static methods first
 * let PatchProxy run a patched body through the shared redirect field, and return its result when
 * it does.
 */
package com.sankuai.waimai.business.restaurant.base.utils;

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
import java.util.Iterator;
import java.util.List;

public final class HighlightUtils {
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect redirect;

    /**
     * Null or empty text gives null, while a null or empty keyword list gives the text with no
     * spans. Keywords are matched case-sensitively, and empty keywords are skipped. Each keyword
     * adds its own spans, so characters covered by two keywords carry two spans.
     */
    public static SpannableString highlight(final Context context, String text, List<String> keywords, @ColorRes final int colorRes, final boolean bold) {
        Object[] objArr = {context, text, keywords, Integer.valueOf(colorRes), (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0ad9176589bcfe9ed6f082fdfb64023b", 4611686018427387904L)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0ad9176589bcfe9ed6f082fdfb64023b");
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        if (ListUtils.isEmpty(keywords)) {
            return spannableString;
        }
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword)) {
                List<Pair<Integer, Integer>> ranges = findMatchRanges(text, keyword);
                if (!ListUtils.isEmpty(ranges)) {
                    Iterator<Pair<Integer, Integer>> it = ranges.iterator();
                    while (it.hasNext()) {
                        Pair<Integer, Integer> next = it.next();
                        // A new span object is made for each range. Flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge
                        // of a match is not coloured.
                        spannableString.setSpan(new ClickableSpan() {
                            public ChangeQuickRedirect redirect;

                            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
                            public final void updateDrawState(TextPaint textPaint) {
                                Object[] spanArgs = {textPaint};
                                ChangeQuickRedirect spanRedirect = redirect;
                                if (PatchProxy.isSupport(spanArgs, this, spanRedirect, false, "47b6364afc59f1fbe5b906f478d05b3b", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(spanArgs, this, spanRedirect, false, "47b6364afc59f1fbe5b906f478d05b3b");
                                    return;
                                }
                                // super applies ClickableSpan's link colour and underline. The
                                // lines after it replace the colour with colorRes, which is
                                // resolved again on every draw, and switch off underline and fake
                                // bold, so only the colour change shows.
                                super.updateDrawState(textPaint);
                                textPaint.setColor(context.getResources().getColor(colorRes));
                                textPaint.setFakeBoldText(false);
                                textPaint.setUnderlineText(false);
                            }

                            @Override // android.text.style.ClickableSpan
                            public final void onClick(View view) {
                                Object[] spanArgs = {view};
                                ChangeQuickRedirect spanRedirect = redirect;
                                if (PatchProxy.isSupport(spanArgs, this, spanRedirect, false, "12548482358ff460678042d71b2a5cde", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(spanArgs, this, spanRedirect, false, "12548482358ff460678042d71b2a5cde");
                                }
                            }
                        }, next.first.intValue(), next.second.intValue(), 33);
                    }
                }
            }
        }
        return spannableString;
    }

    // Returns the [start, end) ranges of every occurrence of keyword in text.
    private static List<Pair<Integer, Integer>> findMatchRanges(String text, String keyword) {
        Object[] objArr = {text, keyword};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f359e4bf8944a320c9e6525bd74f099a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f359e4bf8944a320c9e6525bd74f099a");
        }
        ArrayList arrayList = new ArrayList();
        String remaining = text;
        int offset = 0;
        // remaining always equals text.substring(offset), so indexOf is relative to it and offset
        // turns it back into an absolute position. The search resumes after each match, so matches
        // never overlap. Example: "abcab" with "ab" first gives (0,2), leaving "cab" at offset 2,
        // then gives (3,5) at offset 5, where the empty remainder ends the loop. "aaa" with "aa"
        // gives only (0,2).
        while (remaining.contains(keyword)) {
            int indexOf = remaining.indexOf(keyword);
            int end = remaining.indexOf(keyword) + keyword.length();
            if (indexOf >= 0 && end >= 0 && indexOf < end) {
                arrayList.add(new Pair(Integer.valueOf(indexOf + offset), Integer.valueOf(offset + end)));
                remaining = text.substring(offset + end);
                offset += end;
            }
        }
        return arrayList;
    }
}
