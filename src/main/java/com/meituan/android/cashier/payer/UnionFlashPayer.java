package com.meituan.android.cashier.payer;

import android.app.Activity;

/** UnionPay flash pay (the UnionPay app's quick pay) goes through the UnionPay plug-in. */
public final class UnionFlashPayer extends BasePayer {

    @Override
    public final void pay(Activity activity, String tn, String defaultData) {
        PayChannelHelper.startUpmpPay(activity, null, null, tn, "00");
    }
}
