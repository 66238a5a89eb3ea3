package com.sankuai.meituan.flashbuy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meituan.android.cashier.payer.PayManager;
import com.meituan.android.cashier.payer.PayResult2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aCancelledWechatPaymentReachesTheCashierAsCancelled() {
        final List<String> results = new ArrayList<>();
        PayManager.getInstance().callback = new PayManager.ResultCallback() {
            @Override
            public void onResult(String payType, int status, PayResult2 result) {
                results.add(payType + ":" + status);
            }
        };
        Intent intent = new Intent()
                .putExtra("_wxapi_command_type", 5)
                .putExtra("_wxapi_baseresp_errcode", -2);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();

        assertEquals("[wxpay:-1]", results.toString());
        assertTrue(activity.isFinishing());
    }
}
