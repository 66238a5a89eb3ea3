/*
 * One-shot pre-draw listener that fixes the search view's layout width to its measured width. It
 * removes itself on its first call, writes the width if layout params exist, and cancels that draw
 * so the frame is laid out again with the new width.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置 Search 控件的宽度
 */
public final class WidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect redirector;
    public final AddAddressActivity activity;

    public WidthPreDrawListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b10f87d45e7c54110b9d8efed5e4ade", 4611686018427387904L)) {
            // The redirected result is unboxed to boolean, so a null result from the redirector
            // would throw.
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b10f87d45e7c54110b9d8efed5e4ade");
        }
        //只在第一次测绘的时候调用该方法
        AddAddressActivity.getSearchView(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        // Without layout params there is nothing to write, but the listener has already been
        // removed, so no later attempt is made.
        if (AddAddressActivity.getSearchView(activity).getLayoutParams() != null) {
            // Turns the measured pixel width into a fixed width, replacing values such as
            // MATCH_PARENT or WRAP_CONTENT.
            AddAddressActivity.getSearchView(activity).getLayoutParams().width = AddAddressActivity.getSearchView(activity).getMeasuredWidth();
        }
        // Returning false cancels this draw pass so the view is drawn after the width change takes
        // effect.
        return false;
    }
}
