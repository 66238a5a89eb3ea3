/*
 * Links the text of an agreement check box to that agreement's web page. When the text is tapped,
 * onTextClick opens WebViewDialogCloseActivity with the agreement's URL, using the
 * MtPaymentRevisionView's context. One listener holds one Agreement, so each check box needs its
 * own instance from create. Before the local body runs, PatchProxy is asked for the listener's
 * redirect and then for the owner's, and either one replaces the page launch.
 */
package com.meituan.android.cashier.base.view.revision;

import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseActivity;
import com.meituan.android.paycommon.lib.widgets.CheckView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AgreementCheckListener implements CheckView.CheckViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private final MtPaymentRevisionView owner;
    /**
     * The URL is read from this object at each tap, not stored when the listener is made.
     */
    private final Agreement agreement;

    private AgreementCheckListener(
            final MtPaymentRevisionView owner, final Agreement agreement) {
        this.owner = owner;
        this.agreement = agreement;
    }

    /**
     * Factory for a holder bound to one owner and agreement pair; when a PatchProxy redirect is
     * present, it supplies the holder instead.
     */
    public static CheckView.CheckViewHolder create(
            MtPaymentRevisionView owner, Agreement agreement) {
        if (PatchProxy.isSupport(new Object[]{owner, agreement}, null, patchRedirect, true,
                "",
                4611686018427387904L)) {
            return (CheckView.CheckViewHolder) PatchProxy.accessDispatch(
                    new Object[]{owner, agreement}, null, patchRedirect, true,
                    "");
        }

        return new AgreementCheckListener(owner, agreement);
    }

    @Override
    public final void onTextClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "");
            return;
        }
        // Patch hook of the owner's agreement handler
        if (PatchProxy.isSupport(new Object[]{agreement}, owner, MtPaymentRevisionView.quickRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{agreement}, owner, MtPaymentRevisionView.quickRedirect,
                    false, "");
            return;
        }
        // The context is fetched from the owner at tap time rather than kept in this listener.
        WebViewDialogCloseActivity.start(owner.getContext(), agreement.getUrl());
    }
}
