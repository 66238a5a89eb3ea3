package com.meituan.android.cashier.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.meituan.android.cashier.dialog.AutomaticPayGuideDialog;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.FlashPay;

/** Keeps the password-free offer ({@link AutomaticPayGuideDialog}) over the cashier through a restart. */
public class AutomaticPayGuideDialogFragment extends DialogFragment {

    private static final String ARG_CASHIER = "cashier";
    private static final String ARG_FLASH_PAY = "flash_pay";

    public static AutomaticPayGuideDialogFragment newCashierInstance(Cashier cashier) {
        return newInstance(ARG_CASHIER, cashier);
    }

    public static AutomaticPayGuideDialogFragment newFlashPayInstance(FlashPay flashPay) {
        return newInstance(ARG_FLASH_PAY, flashPay);
    }

    private static AutomaticPayGuideDialogFragment newInstance(String key, java.io.Serializable value) {
        AutomaticPayGuideDialogFragment fragment = new AutomaticPayGuideDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(key, value);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, "automatic_pay_guide").commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Cashier cashier = (Cashier) getArguments().getSerializable(ARG_CASHIER);
        FlashPay flashPay = (FlashPay) getArguments().getSerializable(ARG_FLASH_PAY);
        return new AutomaticPayGuideDialog(getActivity(), cashier != null ? cashier.getNoPswGuide() : flashPay.getNoPswGuide(),
                cashier, flashPay, (AutomaticPayGuideDialog.AutomaticPayGuideCallback) getActivity());
    }
}
