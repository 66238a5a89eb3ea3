/*
 * Deferred task that BalanceEditText.onFocusChange posts to a Handler so that the system soft
 * keyboard is requested after the focus change has finished. Each instance is tied to one edit
 * text and is created only through fromEditText. run first gives a patch on this class a chance,
 * then a patch on BalanceEditText with the edit text as the target. Only when neither applies does
 * it call KeyboardUtils.showSoftInput.
 */
package com.meituan.android.payaccount.balance.widget;

import com.meituan.android.paybase.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowKeyboardRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BalanceEditText editText;

    private ShowKeyboardRunnable(BalanceEditText balanceEditText) {
        this.editText = balanceEditText;
    }

    /**
     * Static factory; the patch check passes a null target and true for the static flag.
     */
    public static Runnable fromEditText(BalanceEditText balanceEditText) {
        if (PatchProxy.isSupport(new Object[]{balanceEditText}, null,
                com.meituan.android.payaccount.balance.widget.ShowKeyboardRunnable.changeQuickRedirect,
                true,
                "", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{balanceEditText}, null,
                    com.meituan.android.payaccount.balance.widget.ShowKeyboardRunnable.changeQuickRedirect,
                    true,
                    "");
        }
        return new ShowKeyboardRunnable(balanceEditText);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this,
                com.meituan.android.payaccount.balance.widget.ShowKeyboardRunnable.changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    com.meituan.android.payaccount.balance.widget.ShowKeyboardRunnable.changeQuickRedirect,
                    false,
                    "");
            return;
        }
        // This second check lets a patch on BalanceEditText replace the keyboard request even when
        // this class is not patched.
        if (PatchProxy.isSupport(new Object[0], this.editText,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this.editText,
                    com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                    false,
                    "");
            return;
        }
        // Focus is not checked again here. The request is made for the edit text whether or not it
        // still holds focus when the message runs.
        KeyboardUtils.showSoftInput(this.editText);
    }
}
