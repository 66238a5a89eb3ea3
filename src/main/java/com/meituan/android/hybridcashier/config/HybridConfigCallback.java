/*
 * Horn callback that copies the cashier config payload into the fields of the CashierConfig given
 * at creation. On a successful, non-empty payload that differs from config.configJson, it reads
 * each key in a fixed order, calls onConfigUpdated, and then records the payload in configJson. A
 * parse error is reported through ErrorReporter instead: fields assigned before the failing key
 * keep their new values, onConfigUpdated is not called, and the payload is still recorded, so the
 * same text is not parsed again.
 */
package com.meituan.android.hybridcashier.config;

import android.text.TextUtils;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.neohybrid.report.ErrorReporter;
import com.meituan.android.hybridcashier.HybridCashierUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class HybridConfigCallback implements HornCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target that every parse writes into; it also holds the configJson used to skip repeated
     * payloads.
     */
    private final CashierConfig config;

    private HybridConfigCallback(CashierConfig config) {
        this.config = config;
    }

    /**
     * Only way to build the callback, since the constructor is private.
     */
    public static HornCallback create(CashierConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, true, "9e5a576a4b4bc31f205cf307ea24d729", 4611686018427387904L))
            return (HornCallback) PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, true, "9e5a576a4b4bc31f205cf307ea24d729");
        return new HybridConfigCallback(config);
    }

    @Override
    public final void onChanged(boolean success, String str) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "f070e5029dd6dd9d9ff34f34b2560287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "f070e5029dd6dd9d9ff34f34b2560287");
            return;
        }
        CashierConfig config = this.config;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, config, CashierConfig.changeQuickRedirect, false, "7245459e30c41aa448407250534ab108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), str}, config, CashierConfig.changeQuickRedirect, false, "7245459e30c41aa448407250534ab108");
            return;
        }
        // A failed fetch or an empty payload leaves every config field and configJson as they
        // were.
        if (success && str.length() > 0) {
            // only parse when the Horn payload differs from the last one
            if (!TextUtils.equals(str, config.configJson)) {
                if (PatchProxy.isSupport(new Object[]{str}, config, CashierConfig.changeQuickRedirect, false, "a6d9746726301ea95fcf4b0e6ed6c9db", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str}, config, CashierConfig.changeQuickRedirect, false, "a6d9746726301ea95fcf4b0e6ed6c9db");
                    return;
                }
                try {
                    // Every key is read with a throwing getter, so a missing or mistyped key jumps
                    // to the catch; if "enable_shark" is missing, enablePrepare and prepareDelay
                    // are already updated while enableOffline and every later field keep old
                    // values.
                    JSONObject json = new JSONObject(str);
                    config.enablePrepare = json.getBoolean("enable_prepare");
                    config.prepareDelay = json.getLong("prepare_delay");
                    config.enableShark = json.getBoolean("enable_shark");
                    config.enableOffline = json.getBoolean("enable_offline");
                    config.offlineCashierPath = json.getString("offline_cashier_path");
                    JSONObject sharkRequest = json.getJSONObject("hybrid_shark_request");
                    if (sharkRequest != null) {
                        config.enableSharkRequest = sharkRequest.getBoolean("enable_shark_request");
                        config.nbVersion = sharkRequest.getString("nb_version");
                    }
                    config.enableLoading = json.getBoolean("enable_loading");
                    config.loadingForceShow = json.getBoolean("loading_force_show");
                    config.enablePrefetch = json.getBoolean("enable_prefetch");
                    config.fetcherUrl = json.getString("fetcher_url");
                    config.prefetchDelay = json.getLong("prefetch_delay");
                    config.dataStrategy = json.getString("data_strategy");
                    config.enablePrerender = json.getBoolean("enable_prerender");
                    config.prerenderDelay = json.getLong("prerender_delay");
                    JSONObject prerenderConfig = json.getJSONObject("prerender_android_config");
                    // Stored before its inner keys are read, so if one of them fails,
                    // prerenderOption already holds the new object while prerenderAll and the
                    // three lists may still hold old values.
                    config.prerenderOption = prerenderConfig;
                    if (prerenderConfig != null) {
                        config.prerenderAll = prerenderConfig.getBoolean("prerender_all");
                        config.prerenderRelaunch = prerenderConfig.getBoolean("prerender_relaunch");
                        config.prerenderRelaunchDelay = prerenderConfig.getLong("prerender_relaunch_delay");
                        config.prerenderNativeList = HybridCashierUtils.parseStringArray(prerenderConfig.getJSONArray("prerender_native_list"));
                        config.prerenderWebList = HybridCashierUtils.parseStringArray(prerenderConfig.getJSONArray("prerender_web_list"));
                        config.prerenderWebBusinessList = HybridCashierUtils.parseStringArray(prerenderConfig.getJSONArray("prerender_web_business_list"));
                    }
                    // Reached only after every key above was read without error.
                    config.onConfigUpdated();
                } catch (JSONException e) {
                    // Parse failures are reported under the tag
                    // "HybridCashierConfig_parseHornConfig" and not rethrown to Horn.
                    ErrorReporter.reportException(e, "HybridCashierConfig_parseHornConfig", null);
                }
                // Recorded after failures too, so the same broken payload is skipped next time
                // instead of being reported again.
                config.configJson = str;
            }
        }
    }
}
