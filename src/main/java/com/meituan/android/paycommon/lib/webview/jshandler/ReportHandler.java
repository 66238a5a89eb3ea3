package com.meituan.android.paycommon.lib.webview.jshandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;

import org.json.JSONObject;

/**
 * The web cashier's "pay.speedTask": the page reports how long its steps took ({"task": name,
 * "duration": ms}); the report carries the merchant of the payment in progress.
 */
public final class ReportHandler extends BaseJsHandler {

    private static volatile String merchantId;

    public static void setMerchantId(String id) {
        merchantId = id;
    }

    @Override
    public void exec() {
        JSONObject args = jsBean().argsJson;
        String task = args == null ? null : args.optString("task", null);
        if (task == null) {
            jsCallbackError(-1, "no task");
            return;
        }
        int duration = args.optInt("duration", -1);
        CatReporter.report(task, duration);
        Analytics.log("ReportHandler", task, "duration:" + duration, "merchant_no:" + merchantId);
        jsCallback();
    }
}
