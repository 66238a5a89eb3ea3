/*
 * Keeps the tip dialog's custom input and its preset buttons mutually exclusive as the input gains
 * or loses focus. Gaining focus puts the prefix into the input, clears the preset selection and
 * shows the max-tip hint. Losing focus either restores the first preset button when nothing was
 * typed after the prefix, or just clears and hides the input aids. It writes selectedTipView and
 * currentTip on the fragment, and TipFeeConfirmListener reads them when confirming.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 小费弹框，输入框聚焦情况Listener
 */
public final class TipFeeFocusListener implements View.OnFocusChangeListener {

    public static ChangeQuickRedirect quickRedirect;
    private final TipFeeDialogFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The boolean is passed to the patch as a Byte: 1 for true, 0 for false.
        if (PatchProxy.isSupport(new Object[]{view, Byte.valueOf(hasFocus ? (byte) 1 : 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, Byte.valueOf(hasFocus ? (byte) 1 : 0)}, this, quickRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{view, Byte.valueOf(hasFocus ? (byte) 1 : 0)}, this.fragment, TipFeeDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, Byte.valueOf(hasFocus ? (byte) 1 : 0)}, this.fragment, TipFeeDialogFragment.quickRedirect, false, "");
                return;
            }
            if (hasFocus) {
                this.fragment.tipEditText.setSelected(true);
                String text = this.fragment.tipEditText.getText().toString();
                // Six characters or fewer counts as prefix only, the same length
                // TipFeeConfirmListener strips, so the field is reset to the prefix string
                // resource.
                if (text.length() <= 6) {
                    text = this.fragment.getString(R.string.legwork_send_tip_fee_prefix);
                }
                this.fragment.tipEditText.setText(text);
                // Placing the cursor after the text lets typing continue behind the prefix.
                this.fragment.tipEditText.setSelection(text.length());
                if (this.fragment.selectedTipView != null) {
                    this.fragment.selectedTipView.setSelected(false);
                    this.fragment.applyTypeface(this.fragment.selectedTipView, 0);
                }
                // Clearing selectedTipView marks the custom input as the active choice.
                this.fragment.selectedTipView = null;
                this.fragment.maxTipText.setVisibility(View.VISIBLE);
                // The runnable is posted to the input's message queue, so it runs after this focus
                // change finishes.
                this.fragment.tipEditText.post(TipFeeInputRunnable.create(this.fragment));
                return;
            }
            // 失去焦点时输入框只有前缀，恢复选中第一个小费选项
            if (this.fragment.tipEditText.getText().toString().length() <= 6 && this.fragment.selectedTipView == null) {
                this.fragment.selectedTipView = this.fragment.tipButtons[0];
                this.fragment.currentTip = 0L;
                this.fragment.selectedTipView.setSelected(true);
                this.fragment.maxTipText.setSelected(false);
                this.fragment.maxTipText.setVisibility(View.GONE);
                this.fragment.applyTypeface(this.fragment.selectedTipView, 1);
                // Confirm is enabled again along with the restored preset selection.
                this.fragment.confirmButton.setEnabled(true);
                this.fragment.tipEditText.setText("");
                this.fragment.tipEditText.setSelected(false);
                KeyboardUtils.hideSoftInput(this.fragment.tipEditText);
                return;
            }
            // When a preset was picked while the input had focus, the typed text is dropped so
            // only the preset counts. Otherwise the text is kept for confirming.
            if (this.fragment.selectedTipView != null) {
                this.fragment.tipEditText.setSelected(false);
                this.fragment.tipEditText.setText("");
            }
            this.fragment.maxTipText.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(this.fragment.tipEditText);
        }
    }

    private TipFeeFocusListener(TipFeeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(TipFeeDialogFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "", 4611686018427387904L) ? (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "") : new TipFeeFocusListener(fragment);
    }
}
