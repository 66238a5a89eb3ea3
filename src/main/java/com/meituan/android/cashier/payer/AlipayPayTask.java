/*
 * Runs an Alipay payment through the Alipay SDK's PayTask and posts the SDK's result map to a
 * caller-supplied Handler, reporting success or failure to Analytics and CatReporter. Callers get
 * an instance from the static factory and run it; the three fields captured at creation are its
 * only state. Each entry point first asks PatchProxy whether a redirect applies and, if so,
 * delegates and returns without running its own body.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Alipay pay task.
 */
public final class AlipayPayTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final Activity activity;
    private final String payParams;
    private final Handler handler;

    private AlipayPayTask(final Activity activity, final String payParams, final Handler handler) {
        this.activity = activity;
        this.payParams = payParams;
        this.handler = handler;
    }

    /**
     * Factory for the private constructor; a redirect may return a different Runnable, so callers
     * can rely only on the Runnable type.
     */
    public static Runnable create(final Activity activity, final String payParams, final Handler handler) {
        if (PatchProxy.isSupport(new Object[]{activity, payParams, handler}, null, quickRedirect, true, "ba9a7ff5ea779d160b822e496391f03f", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{activity, payParams, handler}, null, quickRedirect, true, "ba9a7ff5ea779d160b822e496391f03f");
        }
        return new AlipayPayTask(activity, payParams, handler);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "eef9f578a185f082bdd31377ad9430cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "eef9f578a185f082bdd31377ad9430cc");
            return;
        }
        // A second redirect check, keyed on AlipayHelper's slot with the same three arguments;
        // when it applies, the SDK call, the message and all reports below are skipped.
        if (PatchProxy.isSupport(new Object[]{activity, payParams, handler}, null, AlipayHelper.quickRedirect, true, "3e3bf6cc15fdfb2f0f64e61548206529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, payParams, handler}, null, AlipayHelper.quickRedirect, true, "3e3bf6cc15fdfb2f0f64e61548206529");
            return;
        }
        try {
            Map<String, String> result = new PayTask(activity).payV2(payParams, false);
            // Hand the Alipay result over to the handler
            Message message = new Message();
            // The handler receives the key-value result map as obj under what 1, and it is sent
            // before the success reports.
            message.what = 1;
            message.obj = result;
            handler.sendMessage(message);
            Analytics.reportEvent("b_FWlyq", new Analytics.AnalyseEventBuilder().init().params);
            CatReporter.report("paybiz_dispatch_alipay", 200);
        } catch (Exception e) {
            Analytics.logEvent("b_an74lgy8", new Analytics.ParamsBuilder()
                    .put("scene", "AlipayMiniPayer_execute")
                    .put("message", e.getMessage()).params);
            Analytics.reportEvent("b_xfa7C", new Analytics.AnalyseEventBuilder().init()
                    .put("message", e.getMessage()).params);
            CatReporter.report("paybiz_dispatch_alipay", -9753);
        }
    }
}
