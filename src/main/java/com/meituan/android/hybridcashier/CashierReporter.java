package com.meituan.android.hybridcashier;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.neohybrid.report.NeoCatReporter;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The statistics of one web cashier session: which trade and merchant, where it was launched
 * from, its status ("start", "initializing", "loading") and its steps; each report carries them.
 * Reporting stops once the session's page was restored from a saved state, since its timings
 * would mislead.
 */
public final class CashierReporter {

    public static long startTime;
    public static long createTime;

    private static String uniqueId = UUID.randomUUID().toString();
    private static String tradeNo;
    private static String merchantNo;
    private static Uri launchUri;
    private static String status;
    private static boolean restored;
    private static WeakReference<Object> page = new WeakReference<>(null);
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private static final Map<String, Object> STEPS = new HashMap<>();

    private CashierReporter() {
    }

    /** A new session. */
    public static void init() {
        uniqueId = UUID.randomUUID().toString();
        status = null;
        restored = false;
        createTime = System.currentTimeMillis();
    }

    public static void clearSteps() {
        synchronized (STEPS) {
            STEPS.clear();
        }
    }

    public static void resetStats() {
        init();
        clearSteps();
    }

    public static void setLaunchUri(Uri uri) {
        launchUri = uri;
    }

    public static void setMerchantNo(String no) {
        merchantNo = no;
    }

    public static void setTradeNo(String no) {
        tradeNo = no;
    }

    public static void setActivity(Activity launcher) {
        activity = new WeakReference<>(launcher);
    }

    public static void bindPage(Object fragment) {
        page = new WeakReference<>(fragment);
    }

    public static String getUniqueId() {
        return uniqueId;
    }

    public static void setStatus(String newStatus) {
        status = newStatus;
        synchronized (STEPS) {
            STEPS.put(newStatus, SystemClock.elapsedRealtime());
        }
    }

    public static String getStatus() {
        return status;
    }

    public static void markRestored() {
        restored = true;
    }

    public static boolean isReportDisabled() {
        return restored;
    }

    public static boolean isDisabled() {
        return isReportDisabled();
    }

    private static String launchParam(String key) {
        return launchUri == null ? null : launchUri.getQueryParameter(key);
    }

    public static String getChannelCode() {
        return launchParam("bizt_channel_code");
    }

    public static String getCashierType() {
        return launchParam("i_cashier_type");
    }

    public static String getExtParam() {
        return launchParam("ext_param");
    }

    /** Milliseconds since the cashier was launched. */
    public static String getStatTime() {
        return String.valueOf(System.currentTimeMillis() - startTime);
    }

    public static Map<String, Object> getReportExtra() {
        return appendReportExtra(new HashMap<String, Object>());
    }

    public static Map<String, Object> appendReportExtra(Map<String, Object> extra) {
        extra.put("tradeno", tradeNo);
        extra.put("merchant_no", merchantNo);
        extra.put("hybrid_cashier_unique_id", uniqueId);
        extra.put("status", status);
        return extra;
    }

    public static void reportCommand(String command, int code, String extra) {
        NeoCatReporter.report(command, code);
        Analytics.log("CashierReporter", command, "code:" + code, TextUtils.isEmpty(extra) ? "" : extra);
    }

    public static void reportModelView(String bid, Object owner, Map<String, Object> params) {
        Map<String, Object> data = appendReportExtra(params == null ? new HashMap<String, Object>() : new HashMap<>(params));
        data.put("page", owner == null ? null : owner.getClass().getSimpleName());
        Analytics.logEvent(bid, data);
    }

    /** The web cashier cannot go on: the launcher is told it failed. */
    public static void handleError(Activity host, int code) {
        reportCommand("paybiz_dispatch_hybrid_cashier", code, null);
        if (host != null && !host.isFinishing()) {
            PayCommonUtils.showErrorDialog(host, host.getString(R.string.paycommon__error_msg_load_later), "(" + code + ")",
                    host.getClass());
        }
    }
}
