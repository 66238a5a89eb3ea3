/*
 * Closes the edit page when the dialog it listens to is dismissed: the activity's own intent gets
 * operate type 204, the result is set to RESULT_OK (-1) and the activity finishes. It holds strong
 * references to the presenter and the activity for as long as the dialog keeps the listener.
 */
package com.sankuai.waimai.addrsdk.mvp.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirector;
    public final AddressPresenter2 presenter;
    public final Activity activity;

    public CancelDismissListener(final AddressPresenter2 presenter, final Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[] {dialogInterface}, this, redirector, false, "53e03907e74e3d4cbce9fe9314918b3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {dialogInterface}, this, redirector, false, "53e03907e74e3d4cbce9fe9314918b3e");
            return;
        }

        // A redirect on the presenter for this step takes over, and the page is then left open
        // here.
        if (PatchProxy.isSupport(new Object[] {this.activity},this.presenter, AddressPresenter2.redirector, false,"466cec520b33dd856d0a9b6e81398afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {this.activity},this.presenter, AddressPresenter2.redirector,false,"466cec520b33dd856d0a9b6e81398afd");
            return;
        }
        // Any exception is swallowed, leaving the activity open with no result set.
        try {
            final Intent intent = activity.getIntent();
            intent.putExtra("waimai_addrsdk_address_operate_type",
                    204);
            activity.setResult(-1, intent);
            activity.finish();
        } catch (Exception e) {
        }
    }
}
