/*
 * Turns a WeChat Pay SDK response into a payment outcome: each branch logs an analytics event and
 * a CatReporter metric under 'paybiz_pay_weixin', then calls notifyResult on the PayManager
 * singleton with channel 'wxpay'. errCode 0 maps to status 1, -2 to -1, and any other code to 0
 * with a PayResult2 holding that code.
 */
package com.meituan.android.cashier;

import android.content.Context;

import com.meituan.android.cashier.payer.PayManager;
import com.meituan.android.cashier.payer.PayResult2;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调
 */
public final class WxPayResultHandler {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 微信支付处理
     */
    public static void handleResult(Context context, BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{context, baseResp}, null, patchRedirect, true,
                "3c934466a350c1f19b51e0f5c9c1cbec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, baseResp}, null, patchRedirect, true,
                    "3c934466a350c1f19b51e0f5c9c1cbec");
            return;
        }
        // A second patch check, on PayManager's hook, can replace the whole result handling;
        // otherwise a null response is ignored and nothing is reported.
        PayManager instance = PayManager.getInstance();
        if (PatchProxy.isSupport(new Object[]{baseResp}, instance, PayManager.changeQuickRedirect, false,
                "e223d3a75f9aabeb69faa6eb44f901fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResp}, instance, PayManager.changeQuickRedirect, false,
                    "e223d3a75f9aabeb69faa6eb44f901fe");
        } else if (baseResp != null) {
            // Success is reported with metric code 200 and passed on as status 1 with no result
            // object.
            if (baseResp.errCode == 0) {
                Analytics.reportEvent("b_69uDV", new Analytics.AnalyseEventBuilder().withCommonInfo().eventInfo);
                CatReporter.report("paybiz_pay_weixin", 200);
                instance.notifyResult("wxpay", 1, null);
            } else if (baseResp.errCode == -2) {
                Analytics.reportEvent("b_Pg4Ct", new Analytics.AnalyseEventBuilder().withCommonInfo()
                        .add("code", String.valueOf(baseResp.errCode))
                        .add("message", baseResp.errStr).eventInfo);
                CatReporter.report("paybiz_pay_weixin", -9854);
                instance.notifyResult("wxpay", -1, null);
            } else {
                Analytics.reportEvent("b_cS8F1", new Analytics.AnalyseEventBuilder().withCommonInfo()
                        .add("code", String.valueOf(baseResp.errCode))
                        .add("message", baseResp.errStr).eventInfo);
                CatReporter.report("paybiz_pay_weixin", baseResp.errCode);
                PayResult2 payResult = new PayResult2();
                // The failure message is a fixed string, while status keeps the raw SDK error
                // code.
                payResult.data = "\u652f\u4ed8\u5931\u8d25";
                payResult.status = baseResp.errCode;
                instance.notifyResult("wxpay", 0, payResult);
            }
        }
    }
}
