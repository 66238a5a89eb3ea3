/*
 * Keeps the fragment's request parameters in step with a credit check box. create binds a fragment
 * and a credit amount, and each check change either writes that amount as the
 * nopasswordpay_credit_new parameter in the fragment's requestParams or removes it.
 */
package com.meituan.android.pay.fragment;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CreditCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyPasswordFragment fragment;
    /**
     * This amount is fixed at creation, so every checked event writes the same value.
     */
    private final int credit;

    /**
     * 工厂方法
     * @return OnCheckedChangeListener
     */
    public static CompoundButton.OnCheckedChangeListener create(VerifyPasswordFragment fragment, int credit) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(credit)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{fragment, new Integer(credit)}, null, changeQuickRedirect, true, "");
        }
        return new CreditCheckListener(fragment, credit);
    }

    private CreditCheckListener(VerifyPasswordFragment fragment, int credit) {
        this.fragment = fragment;
        this.credit = credit;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array passed to
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        final VerifyPasswordFragment fragment = this.fragment;
        final int i = this.credit;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else if (isChecked) {
            // The int becomes its decimal string, so a credit of 200 is stored as "200".
            fragment.requestParams.put("nopasswordpay_credit_new", i + "");
        } else {
            // Unchecking removes the key rather than storing zero, so the parameter is absent
            // instead of holding a value.
            fragment.requestParams.remove("nopasswordpay_credit_new");
        }
    }
}
