package com.meituan.android.cashier.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.paycommon.lib.MrnPageState;

/**
 * The cashier as its React Native page ("rn_pay_paycenter") would show it. The React Native
 * container is not part of this build, so the page downgrades to the native cashier with the same
 * data; the back key is left to the cashier.
 */
public class MTCMRNCashierFragment extends MTCashierRevisionFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MTCashierActivity activity = (MTCashierActivity) getActivity();
        setCashierData(activity.getTradeNumber(), activity.getPayToken(), (Cashier) getArguments().getSerializable("extra_cashier"),
                (String) getArguments().getSerializable("merchant_no"));
        MrnPageState.setLoaded(true);
    }

    /** Whether the page handled the back key itself. */
    public boolean handleBackPressed() {
        return false;
    }
}
