/*
 * Records an analytics click when a view in the privacy-policy dialog is tapped. The factory wraps
 * a PrivicyPolicyDialog. onClick defers first to any patch for this listener, then to one for the
 * dialog's own handler. Otherwise it reports the click, passing the dialog and two fixed
 * identifier strings.
 */
package com.meituan.passport.dialogs;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PrivicyPolicyDialog dialog;

    private PrivacyPolicyClickListener(PrivicyPolicyDialog dialog2) {
        this.dialog = dialog2;
    }

    /**
     * A patch may supply the listener; otherwise a new instance wraps the given dialog.
     */
    public static View.OnClickListener create(PrivicyPolicyDialog dialog2) {
        if (PatchProxy.isSupport(new Object[]{dialog2}, null, changeQuickRedirect, true, "f5c66586f4df4ab933f183e88ca73eb2", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog2}, null, changeQuickRedirect, true, "f5c66586f4df4ab933f183e88ca73eb2");
        }
        return new PrivacyPolicyClickListener(dialog2);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "da0e89ff64838da88617d0213c2821ae", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "da0e89ff64838da88617d0213c2821ae");
            return;
        }
        // Patch hook of the dialog's own click handler
        if (PatchProxy.isSupport(new Object[]{view}, this.dialog, PrivicyPolicyDialog.changeQuickRedirect, false, "99c01f3f6a7246194b50796167378fd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this.dialog, PrivicyPolicyDialog.changeQuickRedirect, false, "99c01f3f6a7246194b50796167378fd3");
            return;
        }
        // The identifiers are passed as written. No dismissal or navigation happens here, so a tap
        // only produces the report.
        Analytics.reportClick(this.dialog, "b_ev6dsx64", "c_wl8bn6xi");
    }
}
