/*
 * Holds a hint's root view and its text view; hide() collapses only the text view to GONE and
 * leaves the root view's visibility as it is.
 */
package com.sankuai.waimai.globalcart.biz;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CartHintView {
    public static ChangeQuickRedirect quickRedirect;
    public View view;
    public TextView textView;

    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1ad28d77829efe7ac303107b5aa8e20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1ad28d77829efe7ac303107b5aa8e20");
        } else if (this.textView.getVisibility() != View.GONE) {
            this.textView.setVisibility(View.GONE);
        }
    }
}
