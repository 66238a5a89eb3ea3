/*
 * Opens a user-contract page from an AgreementDialogPanel and records the click. onClick starts
 * WebViewDialogCloseActivity with the URL given to create. It then sends a click event and a
 * custom event, each carrying the pay type of the panel's payment. Both the listener and the owner
 * can be redirected through PatchProxy, and a redirect skips the page launch and both events. The
 * panel's payment field must be set before any click, since both events read it.
 */
package com.meituan.android.cashier.base.view.revision;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class ContractClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AgreementDialogPanel owner;
    /**
     * Fixed at creation, so the same URL opens on every click.
     */
    private final String contractUrl;

    private ContractClickListener(AgreementDialogPanel owner, String contractUrl) {
        this.owner = owner;
        this.contractUrl = contractUrl;
    }

    public static View.OnClickListener create(
            final AgreementDialogPanel owner, final String contractUrl) {
        if (PatchProxy.isSupport(new Object[]{owner, contractUrl}, null, patchRedirect, true,
                "",
                4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(
                    new Object[]{owner, contractUrl}, null, patchRedirect, true,
                    "");
        }

        return new ContractClickListener(owner, contractUrl);
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false,
                "",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "");
            return;
        }
        // Patch hook of the owner's contract handler
        if (PatchProxy.isSupport(new Object[]{contractUrl, v}, owner, AgreementDialogPanel.patchRedirect,
                false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contractUrl, v}, owner, AgreementDialogPanel.patchRedirect,
                    false, "");
            return;
        }
        // The page launch comes before the two tracking calls, so it has already happened when the
        // event parameters are built.
        WebViewDialogCloseActivity.start(owner.getContext(), contractUrl);
        // The action name comes from a string resource; the pay type is read from owner.payment
        // separately for each of the two events.
        Analytics.trackEvent("",
                owner.getContext().getString(R.string.cashier__mge_act_click_user_contract),
                new Analytics.ParamsBuilder().put("", owner.payment.getPayType()).params,
                Analytics.EventType.CLICK, -1);
        Analytics.trackCustomEvent("",
                new Analytics.ParamsBuilder().put("", owner.payment.getPayType()).params);
    }
}
