package com.meituan.android.cashier.payer;

import com.meituan.robust.ChangeQuickRedirect;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.paybase.common.analyse.cat.CatReporter;

import java.util.Map;

/**
 * Alipay app pay: the signed order goes to the Alipay SDK on a worker thread
 * ({@link AlipayPayTask}); its answer is 9000 paid, 6001 cancelled, anything else a failure whose
 * code and memo go to the callback.
 */
public final class AlipayHelper extends BasePayer {
    public static ChangeQuickRedirect quickRedirect;


    @Override
    public final void pay(Activity activity, String payParams, String defaultData) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && msg.obj instanceof Map) {
                    onAlipayResult((Map<?, ?>) msg.obj);
                }
            }
        };
        new Thread(AlipayPayTask.create(activity, payParams, handler), "alipay").start();
    }

    static void onAlipayResult(Map<?, ?> result) {
        String status = String.valueOf(result.get("resultStatus"));
        PayManager manager = PayManager.getInstance();
        if (TextUtils.equals("9000", status)) {
            CatReporter.report("paybiz_pay_alipay", 200);
            manager.notifyResult("alipaysimple", 1, null);
        } else if (TextUtils.equals("6001", status)) {
            CatReporter.report("paybiz_pay_alipay", -9854);
            manager.notifyResult("alipaysimple", -1, null);
        } else {
            CatReporter.report("paybiz_pay_alipay", -9753);
            PayResult2 payResult = new PayResult2();
            payResult.message = status;
            Object memo = result.get("memo");
            payResult.data = memo == null ? "" : memo.toString();
            manager.notifyResult("alipaysimple", 0, payResult);
        }
    }
}
