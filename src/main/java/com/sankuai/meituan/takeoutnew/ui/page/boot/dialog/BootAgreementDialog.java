/*
 * Information variant of the startup agreement dialog. It uses the same dismiss-then-notify button
 * flow as the confirmation variant, but with its own layout and with a description text whose
 * embedded links respond to taps.
 */
package com.sankuai.meituan.takeoutnew.ui.page.boot.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class BootAgreementDialog extends BaseBootAgreementDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View negativeButton;
    private View positiveButton;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "081ce51df914abd62cdb554729f5de6f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "081ce51df914abd62cdb554729f5de6f");
        } else if (this.listener == null) {
        } else {
            // Only runs once a listener is present. A negative or positive tap closes the dialog
            // without risking a saved-state exception, then tells the host which button was
            // pressed. Clicks from any other view are dropped.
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
        return R.layout.wm_boot_agreement_info_dialog;
    }

    @Override // com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BaseBootAgreementDialog
    public final void initView(View root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54d621f4bc9a03157e201a0038a3ef30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54d621f4bc9a03157e201a0038a3ef30");
            return;
        }
        TextView desTv = (TextView) root.findViewById(R.id.agreement_description_tv);
        // LinkMovementMethod lets clickable spans in the description receive taps; without it,
        // links in the text would show but do nothing.
        desTv.setMovementMethod(LinkMovementMethod.getInstance());
        // As in the confirmation layout, both button ids must be present or the listener calls
        // below throw on null.
        this.positiveButton = root.findViewById(R.id.positive_button);
        this.negativeButton = root.findViewById(R.id.negative_button);
        this.positiveButton.setOnClickListener(this);
        this.negativeButton.setOnClickListener(this);
    }
}
