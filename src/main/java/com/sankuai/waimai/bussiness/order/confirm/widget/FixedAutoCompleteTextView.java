/*
 * Keeps the auto-complete threshold in its own field instead of the superclass, so filtering can
 * start at any text length including zero, and makes opening the drop-down non-fatal.
 * getThreshold, setThreshold and enoughToFilter all read and write that one field, which every
 * constructor sets to 0 after the superclass has been built. When PatchProxy.isSupport reports a
 * replacement for a method, the call goes to PatchProxy.accessDispatch and the body after it is
 * skipped.
 */
package com.sankuai.waimai.bussiness.order.confirm.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public class FixedAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Minimum text length before filtering; setThreshold keeps it at 0 or more, and 0 means
     * suggestions are filtered even for empty text.
     */
    private int threshold;

    public FixedAutoCompleteTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Assigned after super returns, so this overwrites any value set while the superclass
            // was being built; if the dispatch branch runs instead, the field still holds Java's
            // default of 0.
            this.threshold = 0;
        }
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.threshold = 0;
        }
    }

    public FixedAutoCompleteTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.threshold = 0;
        }
    }

    @Override
    public int getThreshold() {
        return this.threshold;
    }

    @Override
    public void setThreshold(int i) {
        // Negative values are clamped: setThreshold(-3) stores 0 and setThreshold(2) stores 2, and
        // unlike AutoCompleteTextView, which raises values of 0 or less to 1, a 0 is kept.
        this.threshold = i < 0 ? 0 : i;
    }

    @Override
    public boolean enoughToFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Compares the current text length with the local threshold: with threshold 0 an empty
        // field gives true, and with threshold 2 "a" gives false while "ab" gives true.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue() : getText().length() >= this.threshold;
    }

    @Override
    public void showDropDown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Any Throwable from the superclass while opening the popup is logged through LogUtils2
        // and swallowed, so the caller sees a normal return.
        try {
            super.showDropDown();
        } catch (Throwable th) {
            LogUtils2.logThrowable(th);
        }
    }
}
