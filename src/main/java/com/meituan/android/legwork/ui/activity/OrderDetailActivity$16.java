/*
 * Picasso load callback for the screen's goods-pay corner image; only a failed load changes
 * anything.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Callback;

/**
 * Image-load callback. onSuccess() does nothing.
 */
public final class OrderDetailActivity$16 implements Callback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The screen whose goodsPayCornerImage is hidden on error; it is set once in the constructor.
     */
    public final /* synthetic */ OrderDetailActivity this$0;

    @Override // com.squareup.picasso.Callback
    public final void onSuccess() {
    }

    public OrderDetailActivity$16(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }

    @Override // com.squareup.picasso.Callback
    public final void onError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy has a patch, the patch decides what an error does, and the image keeps
        // its visibility unless the patch changes it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cffff318a341c23be30e2bb9dd1de6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cffff318a341c23be30e2bb9dd1de6b");
        } else {
            // onError() hides the image view with GONE, so the view also stops taking layout space.
            this.this$0.goodsPayCornerImage.setVisibility(View.GONE);
        }
    }
}
