/*
 * Click handler for the accept button of an AgreementDialogFragment: a click reports onAgree to
 * the fragment's agreementListener when one is set, then dismisses the dialog. The constructor is
 * private, so instances come only from create, each bound to one fragment.
 */
package com.meituan.android.legwork.ui.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementAcceptListener implements View.OnClickListener {
    private final AgreementDialogFragment fragment;
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "55b2350a42028c1587b7665ae8d5f884", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "55b2350a42028c1587b7665ae8d5f884");
            return;
        }
        // This second PatchProxy check is keyed to the fragment's own redirect field; when it
        // returns true, both the callback and the dismissal below are skipped.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, AgreementDialogFragment.changeQuickRedirect, false, "6401bba506f13f49b51dd0c7f0843b95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, AgreementDialogFragment.changeQuickRedirect, false, "6401bba506f13f49b51dd0c7f0843b95");
            return;
        }
        if (fragment.agreementListener != null) {
            fragment.agreementListener.onAgree(fragment);
        }
        // Dismissal runs even when no listener is set, so once both checks pass a tap always
        // closes the dialog.
        fragment.dismiss();
    }

    private AgreementAcceptListener(AgreementDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AgreementDialogFragment fragment) {
        return (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "674885b1dff8e195a162bbd8877e0fc1", 4611686018427387904L)) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "674885b1dff8e195a162bbd8877e0fc1") : new AgreementAcceptListener(fragment);
    }
}
