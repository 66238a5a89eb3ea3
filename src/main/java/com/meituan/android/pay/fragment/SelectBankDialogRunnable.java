/*
 * Defers showing the bank-selection dialog through the fragment's direct path.
 * SelectBankClickListener posts an instance built by create onto the fragment's view with a 100 ms
 * delay when no target is set, and run passes the prepared dialog to showSelectBankDialog.
 */
package com.meituan.android.pay.fragment;

import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 显示选择银行Dialog操作
 */
public final class SelectBankDialogRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * This dialog was built at click time, and run shows that same instance rather than creating a
     * new one.
     */
    private final SelectBankDialogFragment dialogFragment;
    private final VerifyPasswordFragment fragment;

    private SelectBankDialogRunnable(VerifyPasswordFragment fragment, SelectBankDialogFragment dialogFragment) {
        this.fragment = fragment;
        this.dialogFragment = dialogFragment;
    }

    /**
     * 工厂方法
     * @return {@code Runnable}
     */
    public static Runnable create(VerifyPasswordFragment fragment, SelectBankDialogFragment dialogFragment) {
        if (PatchProxy.isSupport(new Object[]{fragment, dialogFragment}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment, dialogFragment}, null, changeQuickRedirect, true, "");
        }
        // The private constructor leaves this factory as the only way to build an instance.
        return new SelectBankDialogRunnable(fragment, dialogFragment);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        fragment.showSelectBankDialog(dialogFragment);
    }
}
