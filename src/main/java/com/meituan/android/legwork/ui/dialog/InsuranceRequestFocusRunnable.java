/*
 * Runnable that moves input focus to the insurance dialog fragment's amount field when run; create
 * returns it typed only as a Runnable.
 */
package com.meituan.android.legwork.ui.dialog;

public final class InsuranceRequestFocusRunnable implements Runnable {
    private final InsuranceDialogFragment fragment;

    private InsuranceRequestFocusRunnable(InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.amountEdit.requestFocus();
    }

    public static Runnable create(InsuranceDialogFragment fragment) {
        return new InsuranceRequestFocusRunnable(fragment);
    }
}
