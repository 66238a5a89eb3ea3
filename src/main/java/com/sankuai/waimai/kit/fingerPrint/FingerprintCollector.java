/*
 * Runs at most one device-fingerprint collection at a time and caches what it produces. upload
 * builds RiskParams from its arguments and the configured provider. It copies them onto a
 * RiskInfoCollector bound to the application context and submits a RiskReportListener wrapping
 * that collector to TaskExecutor. The static uploading flag rejects new calls until the
 * collector's callback runs. That callback caches any non-null fingerprint, passes it to the
 * caller and clears the flag. Each step is first offered to the Robust patch proxy.
 */
package com.sankuai.waimai.kit.fingerPrint;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.kit.risk.RiskReportListener;
import com.sankuai.waimai.kit.risk.RiskInfoCollector;
import com.sankuai.waimai.kit.utils.TaskExecutor;

public final class FingerprintCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the last non-null fingerprint reported by a collection, and stays null before the
     * first one.
     */
    private static String cachedFingerprint;
    /**
     * Set to true in upload and cleared only by resetUploading.
     */
    private static boolean uploading = false;

    /**
     * Returns its argument so the call can be used inline.
     */
    public static String cacheFingerprint(String fp) {
        cachedFingerprint = fp;
        return fp;
    }

    // Always clears the flag; the argument is ignored
    public static boolean resetUploading(boolean flag) {
        uploading = false;
        return false;
    }

    public static void upload(String dtkToken, String partnerId, String appName, String platformId, FingerprintCallback callback) {
        Object[] objArr = {dtkToken, partnerId, appName, platformId, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3abc1c0a1f72026a5a5d184cc7f40593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3abc1c0a1f72026a5a5d184cc7f40593");
            return;
        }
        // A call made while an upload is in flight, or before the application context exists, does
        // nothing, and its callback never fires.
        if (!uploading && AppContextHolder.context != null) {
            uploading = true;
            RiskInfoCollector.RiskParams riskParams = new RiskInfoCollector.RiskParams();
            riskParams.dtkToken = dtkToken;
            riskParams.partnerId = partnerId;
            riskParams.appName = appName;
            riskParams.platformId = platformId;
            // The provider comes from FingerprintConfig's static state, not from the arguments.
            riskParams.provider = FingerprintConfig.provider;
            riskParams.callback = new RiskInfoCollector.RiskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(String fp) {
                    Object[] objArr2 = {fp};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "38af466e332d2c5f8c4cfe29e8b49bc7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "38af466e332d2c5f8c4cfe29e8b49bc7");
                        return;
                    }
                    // A null result skips the cache and the caller's callback, but the flag is
                    // still cleared below, so a later upload can retry.
                    if (fp != null) {
                        cacheFingerprint(fp);
                        if (callback != null) {
                            callback.onResult(fp);
                        }
                    }
                    resetUploading(false);
                }
            };
            Context context = AppContextHolder.context;
            Object[] objArr2 = {context};
            ChangeQuickRedirect changeQuickRedirect3 = RiskInfoCollector.RiskParams.changeQuickRedirect;
            RiskInfoCollector collector;
            // A patch may supply the collector itself; otherwise each RiskParams field is copied
            // onto a new collector, and that includes the callback.
            if (PatchProxy.isSupport(objArr2, riskParams, changeQuickRedirect3, false, "1ee7a9d61bd74c3dd9e4075ead1bfdf5", 4611686018427387904L)) {
                collector = (RiskInfoCollector) PatchProxy.accessDispatch(objArr2, riskParams, changeQuickRedirect3, false, "1ee7a9d61bd74c3dd9e4075ead1bfdf5");
            } else {
                collector = new RiskInfoCollector(context);
                collector.platformId = riskParams.platformId;
                collector.dtkToken = riskParams.dtkToken;
                collector.appName = riskParams.appName;
                collector.partnerId = riskParams.partnerId;
                collector.provider = riskParams.provider;
                collector.callback = riskParams.callback;
            }
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = RiskInfoCollector.changeQuickRedirect;
            // When a patch handles the start step, it runs instead of the scheduling below.
            if (PatchProxy.isSupport(objArr3, collector, changeQuickRedirect4, false, "e5460c7d43b3946e12afbd0167173540", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, collector, changeQuickRedirect4, false, "e5460c7d43b3946e12afbd0167173540");
                return;
            }
            TaskExecutor.execute(new RiskReportListener(collector), null);
        }
    }
}
