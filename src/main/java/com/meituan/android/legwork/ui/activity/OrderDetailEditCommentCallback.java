package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.ui.dialog.MyCommentFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Comment listener of the order page's comment editor. On submission it asks the page's presenter
 * to load the comment again.
 */
public final class OrderDetailEditCommentCallback implements MyCommentFragment.CommentListener {
    public static ChangeQuickRedirect redirect;
    private final OrderDetailActivity owner;

    public OrderDetailEditCommentCallback(OrderDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onCommentSubmitted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3070260ab25b4be883fcbb4f2295752", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3070260ab25b4be883fcbb4f2295752");
        } else {
            Object[] ownerArgs = new Object[0];
            ChangeQuickRedirect ownerRedirect = OrderDetailActivity.changeQuickRedirect;
            // If the owner-side handler is patched, it runs instead and the comment is not loaded.
            if (PatchProxy.isSupport(ownerArgs, owner, ownerRedirect, false, "7d29efed998663c00abebcaf18897a5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(ownerArgs, owner, ownerRedirect, false, "7d29efed998663c00abebcaf18897a5f");
                return;
            }
            ((OrderPayPresenter) owner.presenter).loadCommentQuestion(true);
        }
    }
}
