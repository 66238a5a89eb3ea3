/*
 * Runnable that opens the soft keyboard on the insurance dialog's amount field through
 * KeyboardUtils; the field is read only when run, so it must exist by then.
 */
package com.meituan.android.legwork.ui.dialog;

import com.meituan.android.legwork.utils.KeyboardUtils;

public final class InsuranceShowKeyboardRunnable implements Runnable {
    private final InsuranceDialogFragment fragment;

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(fragment.amountEdit);
    }

    private InsuranceShowKeyboardRunnable(InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(InsuranceDialogFragment fragment) {
        return new InsuranceShowKeyboardRunnable(fragment);
    }
}
