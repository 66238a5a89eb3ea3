/*
 * Trims the extra space a TextView reserves above its normal ascent by giving itself a negative
 * bottom padding derived from font metrics. Each constructor first lets TextView apply its
 * attributes, then calls removeBottomPadding, which measures the font at the view's current text
 * size and replaces all four paddings. The adjustment happens once, at construction, so a later
 * text-size change keeps the old padding. When PatchProxy.isSupport reports a replacement for a
 * method, the call goes to PatchProxy.accessDispatch and the body is skipped; in a constructor
 * that also skips removeBottomPadding.
 */
package com.sankuai.waimai.bussiness.order.confirm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint({"AppCompatCustomView"})
public class NoBottomPaddingTextView extends TextView {
    public static ChangeQuickRedirect patchRedirect;

    public NoBottomPaddingTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Runs after super, so the text size from XML or the style is already applied, and the
        // padding set here replaces any padding those attributes gave.
        removeBottomPadding();
    }

    public NoBottomPaddingTextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        removeBottomPadding();
    }

    public NoBottomPaddingTextView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        removeBottomPadding();
    }

    @RequiresApi(api = 21)
    public NoBottomPaddingTextView(Context context, @Nullable AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        removeBottomPadding();
    }

    private void removeBottomPadding() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The new Paint copies only the text size, so the metrics are those of the default
        // typeface at that size, not of any typeface set on this view.
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // top and ascent are negative distances above the baseline and top normally lies at or
        // above ascent, so top - ascent is zero or negative; e.g. top -40 and ascent -35 give a
        // bottom padding of -5, pulling the bottom edge 5 pixels up. Left, top and right padding
        // are forced to 0.
        setPadding(0, 0, 0, fontMetricsInt.top - fontMetricsInt.ascent);
    }
}
