/*
 * Styles a clickable span of text with a color taken from a resource id and turns off underline
 * and fake bold; the context is kept so that color can be resolved each time the span is drawn.
 */
package com.sankuai.waimai.store.search.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HighlightClickSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Color resource id, not a packed color value; it is resolved through the context's resources
     * on every draw.
     */
    private final int colorRes;

    public HighlightClickSpan(Context context, int i) {
        this.context = context;
        this.colorRes = i;
    }

    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public final void updateDrawState(TextPaint textPaint) {
        Object[] objArr = {textPaint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The base call applies the default link color and underline first, so the three settings
        // below must come after it to override them.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.context.getResources().getColor(this.colorRes));
        textPaint.setFakeBoldText(false);
        textPaint.setUnderlineText(false);
    }
}
