package com.meituan.android.pay.fragment;

import android.animation.Animator;
import android.os.Bundle;

import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.PointLabel;
import com.meituan.android.paycommon.lib.business.PasswordVerifyFragment;

import java.util.HashMap;

/**
 * Meituan pay's password page: besides the password, the card it pays with (a tap opens the list
 * of the user's cards, argument "pageInfo"), paying part with points and the password-free pay
 * credit. What the user chooses goes with the page's request (requestParams).
 */
public class VerifyPasswordFragment extends PasswordVerifyFragment implements SelectBankDialog.OnPaymentSelectedListener {

    /** The Meituan pay way the page pays with: the list of cards and the one chosen. */
    CashierPayment pageInfo;
    Payment currentPayment;
    final HashMap<String, String> requestParams = new HashMap<>();
    /** 0 while the page waits for the password, 3 while the list of cards opens. */
    int state;
    /** Plays while the list of cards opens; this page has none. */
    Animator animator;
    boolean bankListOpened;
    int bankListOpenCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageInfo = (CashierPayment) getArguments().getSerializable("pageInfo");
            currentPayment = pageInfo == null ? null : pageInfo.getSelectedPayment();
        }
    }

    /** The user goes back to paying with the password: it is asked from the start. */
    void onPasswordSwitchChecked() {
        state = 0;
        passwordView.reset();
    }

    /** The points switch of the current card changed: the choice goes with the request. */
    void updatePointInfo() {
        PointLabel label = currentPayment.getPointLabel();
        requestParams.put("point_use_switch", String.valueOf(label.isPointUseSwitch()));
    }

    /** Shows the page anew. */
    void refresh() {
        getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
    }

    /** Shows the list of cards; the one picked goes to the page's activity. */
    void showSelectBankDialog(SelectBankDialogFragment dialogFragment) {
        if (isAdded()) {
            dialogFragment.show(getFragmentManager());
        }
    }

    /** Shows the list of cards with this page as its target: the one picked comes back here. */
    void showSelectBankDialogAsTarget(SelectBankDialogFragment dialogFragment) {
        showSelectBankDialog(dialogFragment);
    }

    @Override
    public void onPaymentSelected(Payment payment) {
        currentPayment = payment;
    }
}
