/*
 * Click handler for the reject button of an AgreementDialogFragment: a click reports onDisagree to
 * the fragment's agreementListener when one is set, then dismisses the dialog. The constructor is
 * private, so instances come only from create, each bound to one fragment.
 */
package com.meituan.android.legwork.ui.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementRejectListener implements View.OnClickListener {
    private final AgreementDialogFragment fragment;
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "52b057e660ee58ac0459681124425a5f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "52b057e660ee58ac0459681124425a5f");
            return;
        }
        // This second PatchProxy check is keyed to the fragment's own redirect field; when it
        // returns true, both the disagree callback and the dismissal below are skipped.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, AgreementDialogFragment.changeQuickRedirect, false, "877d82e9bbff57fd00221c6dd177d97e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, AgreementDialogFragment.changeQuickRedirect, false, "877d82e9bbff57fd00221c6dd177d97e");
            return;
        }
        if (fragment.agreementListener != null) {
            fragment.agreementListener.onDisagree(fragment);
        }
        // The dialog closes even with no listener attached, and only after the callback has
        // returned.
        fragment.dismiss();
    }

    private AgreementRejectListener(AgreementDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AgreementDialogFragment fragment) {
        return (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "09e7ae31b0ca3e6ecdaa39cf341b7579", 4611686018427387904L)) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "09e7ae31b0ca3e6ecdaa39cf341b7579") : new AgreementRejectListener(fragment);
    }
}
