/*
 * A click listener that opens the profile route through Router, using the captured text view's
 * context to start it.
 */
package com.sankuai.waimai.store.debug;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.router.GoodsRouterPaths;
import com.sankuai.waimai.store.router.Router;

public final class DragState$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DragState val$dragState;
    public final TextView val$textView;

    public DragState$1(DragState dragState, TextView textView) {
        this.val$dragState = dragState;
        this.val$textView = textView;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "20677c1b94f6b0ed3643d5f170ce0560", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "20677c1b94f6b0ed3643d5f170ce0560");
        } else {
            // This also runs when the touch listener in DragState$2 calls performClick after a tap
            // that never passed the touch slop.
            Router.open(this.val$textView.getContext(), GoodsRouterPaths.profileUrl);
        }
    }
}
