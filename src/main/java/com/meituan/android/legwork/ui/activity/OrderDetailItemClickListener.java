package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards every click to the activity's item handler (onReloadClick, which loads the comment). Each create call builds a new instance.
 */
public final class OrderDetailItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    private OrderDetailItemClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "9270a4e7da131480b389689b851ee051", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "9270a4e7da131480b389689b851ee051");
        } else {
            return new OrderDetailItemClickListener(activity);
        }
    }

    @Override
    public final void onClick(View view) {
        // When a patch is registered for this method, the patch handles the click and onReloadClick
        // is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "0f601f07d4530ac338493c778caf07b9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "0f601f07d4530ac338493c778caf07b9");
        } else {
            this.activity.onReloadClick(view);
        }
    }
}
