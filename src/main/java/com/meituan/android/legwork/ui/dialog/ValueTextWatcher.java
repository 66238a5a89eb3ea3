/*
 * Refreshes the dialog's value tip and confirm button after each edit of the amount field by
 * passing the parsed number to refreshValueView; only afterTextChanged does any work.
 */
package com.meituan.android.legwork.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>ValueTextWatcher</p>
 *
 * @Description 监听保价金额输入，刷新保价提示
 */
public final class ValueTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    private final InsuranceDialogFragment fragment;

    public ValueTextWatcher(InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f55663e45aec3baeca56abaa86fecba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f55663e45aec3baeca56abaa86fecba3");
            return;
        }
        if (TextUtils.isEmpty(s)) {
            // An emptied field counts as 0, which refreshValueView shows as a valid tip while
            // keeping confirm disabled.
            InsuranceDialogFragment.updateValue(fragment, 0);
            return;
        }
        try {
            int insuranceAmount = Integer.valueOf(s.toString());
            InsuranceDialogFragment.updateValue(fragment, insuranceAmount);
        } catch (Exception e) {
            LogUtils3.error("goodInsuranceDialog", "保价计算错误:" + s.toString());
        }
    }
}
