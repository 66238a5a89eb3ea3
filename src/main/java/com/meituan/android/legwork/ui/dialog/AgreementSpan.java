/*
 * Handles a tap on the prefix of the dialog's agreement line. It flips that line's selected state,
 * which works as the agreement checkbox, and enables or disables the fragment's confirm button to
 * match. It reads the amount field and insurance through InsuranceDialogFragment's static
 * accessors and draws its text without an underline.
 */
package com.meituan.android.legwork.ui.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>AgreementSpan</p>
 *
 * @Description 切换协议勾选状态，并更新确认按钮状态
 */
public final class AgreementSpan extends ClickableSpan {
    public static ChangeQuickRedirect patchRedirect;
    private final InsuranceDialogFragment fragment;

    public AgreementSpan(InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8f58719fb35ebb14d7d40e45d979fda", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8f58719fb35ebb14d7d40e45d979fda");
            return;
        }
        // The state is read here, before the toggle at the end, so this branch runs when the line
        // is about to become selected.
        if (!view.isSelected()) {
            int amount = 0;
            try {
                // An empty or non-numeric field throws here and leaves amount at 0, which is still
                // passed to checkActualValue below.
                amount = Integer.valueOf(InsuranceDialogFragment.getInsuranceEdit(fragment).getText().toString());
            } catch (Exception e) {
                LogUtils3.error("goodInsuranceDialog", "wrong input " + InsuranceDialogFragment.getInsuranceEdit(fragment).getText());
            }
            if (InsuranceDialogFragment.getInsurance(fragment).checkActualValue(amount)) {
                InsuranceDialogFragment.getConfirmView(fragment).setEnabled(true);
            }
        } else {
            InsuranceDialogFragment.getConfirmView(fragment).setEnabled(false);
        }
        view.setSelected(!view.isSelected());
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Object[] objArr = {ds};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68cdbbac0716657aa012da63eeda2a3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68cdbbac0716657aa012da63eeda2a3d");
            return;
        }
        // Skipping the super call also skips ClickableSpan's default link color, so the
        // ForegroundColorSpan set in initAgreement decides the color.
        ds.setUnderlineText(false);
    }
}
