/*
 * Forwards a click on the pay button to the activity's onPayButtonClick with the clicked view. The
 * constructor is private, so the static create factory is the only way to build one, and a patch
 * registered for create may return a different listener instead.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MTWxNoPwdPayBaseActivity activity;

    private PayButtonClickListener(MTWxNoPwdPayBaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MTWxNoPwdPayBaseActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "e32c9b53b2ca88c78fe0c2cee8c6210e", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "e32c9b53b2ca88c78fe0c2cee8c6210e");
        }
        return new PayButtonClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "42194ee5d0bc841e7fd5a27999f819ec", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "42194ee5d0bc841e7fd5a27999f819ec");
            return;
        }
        // The activity is used without a null check, so create must be given a live activity or
        // the click throws.
        activity.onPayButtonClick(v);
    }
}
