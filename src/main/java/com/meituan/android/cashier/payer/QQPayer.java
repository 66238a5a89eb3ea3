/*
 * Launches a QQ Wallet payment from a JSON payload: it parses the payload into QQPay, creates an
 * open API client for the parsed app id and builds a PayApi request from the same fields, then
 * checks that QQ is installed and supports pay before executing the request. Each failure branch
 * reports an Analytics event and its own CatReporter code, and some also show a dialog; success
 * reports code 200. MTCashierActivity is marked as awaiting a third-party query just before
 * execution.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.qqpay.QQPayApiFactory;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.utils.GsonUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * Payer to proxy QQ order.
 */
public final class QQPayer extends BasePayer {
    /**
     * Static redirect slot shared by every PatchProxy check in pay, including those guarding
     * parsing, PayApi building and the availability check.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void pay(final Activity activity, final String pay, final String defaultData) {
        if (PatchProxy.isSupport(new Object[]{activity, pay, defaultData}, this, quickRedirect, false, "f4695e9ae1c2055ac7763245e4494157", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, pay, defaultData}, this, quickRedirect, false, "f4695e9ae1c2055ac7763245e4494157");
            return;
        }
        QQPay qqPay;
        if (PatchProxy.isSupport(new Object[]{pay}, null, quickRedirect, true, "11508ef07b5402f3180bb9a5de329ec1", 4611686018427387904L)) {
            qqPay = (QQPay) PatchProxy.accessDispatch(new Object[]{pay}, null, quickRedirect, true, "11508ef07b5402f3180bb9a5de329ec1");
        } else {
            // Gson maps JSON keys onto the public QQPay fields by name; a null or empty payload
            // gives null, which the steps below carry forward as a null openApi and payApi.
            qqPay = GsonUtils.getGson().fromJson(pay, QQPay.class);
        }

        // Without a parsed payload no client is created, and control later reaches the branch that
        // reports missing objects.
        final IOpenApi openApi = qqPay == null ? null : QQPayApiFactory.createApi(activity.getApplicationContext(), qqPay.appId);
        final Context applicationContext = activity.getApplicationContext();
        PayApi payApi;
        if (PatchProxy.isSupport(new Object[]{qqPay, applicationContext}, null, quickRedirect, true, "94ea129427950736d2873b8a66b1c8a4", 4611686018427387904L)) {
            payApi = (PayApi) PatchProxy.accessDispatch(new Object[]{qqPay, applicationContext}, null, quickRedirect, true, "94ea129427950736d2873b8a66b1c8a4");
        } else if (qqPay != null) {
            payApi = new PayApi();
            payApi.appId = qqPay.appId;
            payApi.nonce = qqPay.nonce;
            payApi.tokenId = qqPay.tokenId;
            payApi.bargainorId = qqPay.bargainorId;
            payApi.timeStamp = qqPay.timeStamp;
            // pubAcc and pubAccHint default to empty strings when absent, while the other fields
            // are copied as they are, nulls included.
            payApi.pubAcc = qqPay.pubAcc == null ? "" : qqPay.pubAcc;
            payApi.pubAccHint = qqPay.pubAccHint == null ? "" : qqPay.pubAccHint;
            payApi.sig = qqPay.sig;
            payApi.sigType = qqPay.sigType;
            payApi.serialNumber = qqPay.serialNumber;
            // The scheme is derived from the host package, e.g. com.example.app becomes
            // com.example.app.qqapppay.
            payApi.callbackScheme = applicationContext.getPackageName() + ".qqapppay";
        } else {
            payApi = null;
        }

        // Both objects are required; if either is null, the last branch reports which one was
        // missing.
        if (payApi != null && openApi != null) {
            // Whether QQ is installed and supports the pay api
            boolean qqAvailable;
            if (PatchProxy.isSupport(new Object[]{openApi, activity}, null, quickRedirect, true, "f1289bf32c0cb423c373ec07d6579bd9", 4611686018427387904L)) {
                qqAvailable = (Boolean) PatchProxy.accessDispatch(new Object[]{openApi, activity}, null, quickRedirect, true, "f1289bf32c0cb423c373ec07d6579bd9");
            } else if (!openApi.isMobileQQInstalled()) {
                if (activity != null) {
                    PayDialog2.show(activity, activity.getString(R.string.cashier__qq__not_installed), true);
                    Analytics.reportEvent("b_aFzGp", new Analytics.AnalyseEventBuilder().init()
                            .put("default", "uninstall_qqwallet")
                            .put("message", "设备未安装QQ").params);
                    CatReporter.report("paybiz_dispatch_QQWallet", 1140032);
                }
                qqAvailable = false;
            } else if (openApi.isMobileQQSupportApi("pay")) {
                qqAvailable = true;
            } else {
                if (activity != null) {
                    PayDialog2.show(activity, activity.getString(R.string.cashier__qq__not_supported), true);
                    Analytics.reportEvent("b_aFzGp", new Analytics.AnalyseEventBuilder().init()
                            .put("default", "qqwallet_low_version")
                            .put("message", "QQ版本过低").params);
                    CatReporter.report("paybiz_dispatch_QQWallet", 1140033);
                }
                qqAvailable = false;
            }

            if (qqAvailable) {
                if (payApi.checkParams()) {
                    // The pending flag is set before execApi, so it stays set even when execApi
                    // returns false.
                    if (activity instanceof MTCashierActivity) {
                        ((MTCashierActivity) activity).thirdPartyQueryPending = true;
                    }

                    if (openApi.execApi(payApi)) {
                        Analytics.reportEvent("b_lWHnn", new Analytics.AnalyseEventBuilder().init().params);
                        CatReporter.report("paybiz_dispatch_QQWallet", 200);
                        return;
                    }
                    // A false return from execApi is reported but shows no dialog, unlike the
                    // invalid-parameter case below.
                    Analytics.reportEvent("b_aFzGp", new Analytics.AnalyseEventBuilder().init()
                            .put("default", "execApi_return_false")
                            .put("message", "QQ调起返回fasle").params);
                    CatReporter.report("paybiz_dispatch_QQWallet", 1140034);
                    return;
                }
                // Reached only when checkParams rejects the request; this is the one failure after
                // the availability check that shows the generic pay-fail dialog.
                Analytics.reportEvent("b_aFzGp", new Analytics.AnalyseEventBuilder().init()
                        .put("default", "invalid_parameter")
                        .put("message", "调用参数错误").params);
                CatReporter.report("paybiz_dispatch_QQWallet", 1140031);
                final String payFailMessage = activity.getString(R.string.cashier__qq__pay_fail);
                PayDialog2.show(activity, payFailMessage, true);
            }
        } else {
            // The status tag names the missing objects, e.g. both null gives PayApi_openApi_null
            // and a missing client alone gives openApi_null; this branch shows no dialog.
            String status = "";
            if (payApi == null) {
                status += "PayApi_";
            }
            if (openApi == null) {
                status += "openApi_";
            }
            Analytics.reportEvent("b_aFzGp", new Analytics.AnalyseEventBuilder().init()
                    .put("default", status + "null")
                    .put("message", "调用参数错误").params);
            CatReporter.report("paybiz_dispatch_QQWallet", -9753);
        }
    }

    /**
     * Gson target for the payload; field names must match the JSON keys, and a missing timeStamp
     * stays 0.
     */
    @JsonBean
    public static class QQPay {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appId;
        public String nonce;
        public String pubAccHint;
        public String tokenId;
        public String bargainorId;
        public String pubAcc;
        public long timeStamp;
        public String sig;
        public String sigType;
        public String serialNumber;
    }
}
