/*
 * Handles the back key for the balance payment dialog: a back press makes the fragment handle it,
 * then closes the dialog; other keys are left alone.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 余额支付弹窗返回键处理
 */
public final class BalancePayBackKeyListener implements DialogInterface.OnKeyListener {
    private final BalancePayFragment fragment;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.handleBackKey("");
            fragment.closeDialog();
            // Returning true consumes the back press so the dialog's default back handling does
            // not also run.
            return true;
        }
        return false;
    }

    private BalancePayBackKeyListener(BalancePayFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnKeyListener create(BalancePayFragment fragment) {
        return new BalancePayBackKeyListener(fragment);
    }
}
