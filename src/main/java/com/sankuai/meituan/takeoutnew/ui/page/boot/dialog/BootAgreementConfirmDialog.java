/*
 * Confirmation variant of the startup agreement dialog. It inflates its own layout and registers
 * itself as click listener on the positive and negative buttons. On a tap it dismisses itself and
 * then forwards the click to the AgreementListener held by the base class. With no listener set,
 * taps are ignored and the dialog stays open, since the base makes it non-cancelable.
 */
package com.sankuai.meituan.takeoutnew.ui.page.boot.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class BootAgreementConfirmDialog extends BaseBootAgreementDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View negativeButton;
    private View positiveButton;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46585be6cb996953bfb84336ee9b6503", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46585be6cb996953bfb84336ee9b6503");
        } else if (this.listener == null) {
        } else {
            // Reached only with a listener set. Dismissing comes first so the dialog is already
            // closing when the host reacts. The state-loss variant avoids the exception plain
            // dismiss throws once the host's state has been saved. Any other view id does nothing.
            switch (view.getId()) {
                case R.id.negative_button:
                    dismissAllowingStateLoss();
                    this.listener.onNegativeClick(view);
                    return;
                case R.id.positive_button:
                    dismissAllowingStateLoss();
                    this.listener.onPositiveClick(view);
                    return;
                default:
                    return;
            }
        }
    }

    @Override // com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BaseBootAgreementDialog
    public final int getLayoutId() {
        return R.layout.wm_sc_boot_agreement_confirm_dialog;
    }

    @Override // com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BaseBootAgreementDialog
    public final void initView(View root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd7a680a216f6869d2f0077a2287856f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd7a680a216f6869d2f0077a2287856f");
            return;
        }
        // Both ids must exist in this layout, because findViewById returns null for a missing id
        // and the setOnClickListener call would then throw.
        this.positiveButton = root.findViewById(R.id.positive_button);
        this.negativeButton = root.findViewById(R.id.negative_button);
        this.positiveButton.setOnClickListener(this);
        this.negativeButton.setOnClickListener(this);
    }
}
