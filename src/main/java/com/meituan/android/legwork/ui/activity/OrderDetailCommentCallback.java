/*
 * Comment listener for the order detail page that asks the activity to refresh the order once a
 * comment is submitted, unless a PatchProxy patch for this callback runs instead.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.dialog.MyCommentFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailCommentCallback implements MyCommentFragment.CommentListener {
    public static ChangeQuickRedirect redirect;
    private final OrderDetailActivity activity;

    public OrderDetailCommentCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentSubmitted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9ac52ef9235e672e8be721fdb73d2dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9ac52ef9235e672e8be721fdb73d2dc");
        } else {
            // Holds no state of its own, so each submission leads to exactly one refresh call on
            // the same activity.
            activity.refreshOrder();
        }
    }
}
