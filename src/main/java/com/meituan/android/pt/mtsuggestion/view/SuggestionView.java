/*
 * Abstract FrameLayout base for suggestion views. Subclasses must accept a click listener and an
 * exposure-range getter, and construction goes through the same PatchProxy check as the other
 * classes here.
 */
package com.meituan.android.pt.mtsuggestion.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.meituan.android.pt.mtsuggestion.OnSuggestionViewClickListener;
import com.meituan.android.pt.mtsuggestion.SuggestionExposureRangeGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SuggestionView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void setOnSuggestionViewClickListener(OnSuggestionViewClickListener onSuggestionViewClickListener);

    public abstract void setSuggestionExposureRangeGetter(SuggestionExposureRangeGetter suggestionExposureRangeGetter);

    public SuggestionView(Context context) {
        // Java requires the super call first, so the patch check cannot skip FrameLayout setup; a
        // patched constructor still yields a fully built view, and nothing follows the dispatch.
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8af226f58ae4fb719355971797d28dbd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8af226f58ae4fb719355971797d28dbd");
        }
    }
}
