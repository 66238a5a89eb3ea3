/*
 * Editor-action listener bound to one BalanceEditText, created only through the private
 * constructor by fromEditText, which BalanceEditText.initialize calls. onEditorAction returns
 * true, so IME actions such as Done or Next are treated as handled and the default handling is
 * skipped. Before that, it checks for a patch on this class, then for one on BalanceEditText with
 * the edit text as the target. If either patch applies, that patch's boolean is returned instead.
 */
package com.meituan.android.payaccount.balance.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BalanceEditTextActionListener implements TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only as the instance passed to PatchProxy, so a patch on BalanceEditText can decide the
     * result of the action.
     */
    private final BalanceEditText editText;

    private BalanceEditTextActionListener(BalanceEditText balanceEditText) {
        this.editText = balanceEditText;
    }

    /**
     * Static factory; the patch check uses a null target and true for the static flag, unlike the
     * instance methods.
     */
    public static TextView.OnEditorActionListener fromEditText(BalanceEditText balanceEditText) {
        if (PatchProxy.isSupport(new Object[]{balanceEditText}, null,
                com.meituan.android.payaccount.balance.widget.BalanceEditTextActionListener.changeQuickRedirect,
                true,
                "", 4611686018427387904L)) {
            return (TextView.OnEditorActionListener) PatchProxy.accessDispatch(new Object[]{balanceEditText}, null,
                    com.meituan.android.payaccount.balance.widget.BalanceEditTextActionListener.changeQuickRedirect,
                    true,
                    "");
        }
        return new BalanceEditTextActionListener(balanceEditText);
    }

    /**
     * textView, the action id, and keyEvent are not read here, except as arguments handed to a
     * patch.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{textView, Integer.valueOf(i), keyEvent}, this,
                com.meituan.android.payaccount.balance.widget.BalanceEditTextActionListener.changeQuickRedirect,
                false,
                "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, Integer.valueOf(i), keyEvent}, this,
                    com.meituan.android.payaccount.balance.widget.BalanceEditTextActionListener.changeQuickRedirect,
                    false,
                    "")).booleanValue();
        }
        // every editor action is consumed unless the edit text is patched
        if (!PatchProxy.isSupport(new Object[]{textView, Integer.valueOf(i), keyEvent}, this.editText,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "", 4611686018427387904L)) {
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, Integer.valueOf(i), keyEvent}, this.editText,
                com.meituan.android.payaccount.balance.widget.BalanceEditText.changeQuickRedirect,
                false,
                "")).booleanValue();
    }
}
