/*
 * Confirms the tip chosen in TipFeeDialogFragment and passes it to the fragment's listener. A
 * preset button keeps the currentTip already stored on the fragment. With no button selected, the
 * amount is parsed from the input field, and a zero or unparsable amount keeps the dialog open.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 小费弹框，确定点击Listener
 */
public final class TipFeeConfirmListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private final TipFeeDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{view}, this.fragment, TipFeeDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this.fragment, TipFeeDialogFragment.quickRedirect, false, "");
                return;
            }
            // No selected tip button means the custom input is in use.
            if (this.fragment.selectedTipView == null) {
                // 去掉输入框中6个字符的前缀后解析自定义小费
                String text = this.fragment.tipEditText.getText().toString();
                try {
                    // For example, a 6-character prefix followed by "15" yields 15. Text shorter
                    // than 6 characters, or with non-digits after the prefix, throws and is
                    // caught, leaving 0.
                    this.fragment.currentTip = Long.parseLong(text.substring(6, text.length()));
                } catch (Exception e) {
                    this.fragment.currentTip = 0L;
                }
                if (this.fragment.currentTip == 0L) {
                    return;
                }
                // Any non-zero amount gets here, including a negative one such as "-5". Focus then
                // leaves the input by moving to the fee container.
                this.fragment.feeContainer.requestFocus();
            }
            if (this.fragment.listener != null) {
                // The second argument is 0 for a preset button and 1 for a custom amount.
                this.fragment.listener.onTipSelected(this.fragment.currentTip, this.fragment.selectedTipView != null ? 0 : 1);
            }
            this.fragment.dismiss();
        }
    }

    private TipFeeConfirmListener(TipFeeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TipFeeDialogFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "") : new TipFeeConfirmListener(fragment);
    }
}
