/*
 * Singleton that reacts to cashier configuration changes by warming up the hybrid cashier. init
 * registers the phased-release component and binds the "pay.speedTask" JS bridge name to
 * ReportHandler. onConfigChanged is the ReleaseListener callback: it reads CashierConfig, may
 * schedule a WebView preload on the main looper, and then may start a pre-render of the offline
 * page. That pre-render runs either at once or after HybridCashierJsonUtils reports its task
 * complete. Each method first asks PatchProxy whether a replacement is installed, and if one is,
 * delegates to it and skips its own body.
 */
package com.meituan.android.hybridcashier;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.android.hybridcashier.config.CashierConfig;
import com.meituan.android.hybridcashier.config.HybridCashierPhasedRelease;
import com.meituan.android.hybridcashier.config.ReleaseListener;
import com.meituan.android.neohybrid.hybrid.HybridPatchHolder;
import com.meituan.android.neohybrid.hybrid.HybridPrefetcher;
import com.meituan.android.neohybrid.hybrid.HybridWebViewLoader;
import com.meituan.android.neohybrid.hybrid.LoadTask;
import com.meituan.android.neohybrid.hybrid.ReloadTask;
import com.meituan.android.paycommon.lib.webview.jshandler.ReportHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CashierManager implements ReleaseListener {
    /**
     * Redirect handed to every PatchProxy check in this class; those checks decide whether
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Marked volatile so a thread that reads a non-null instance outside the lock also sees it
     * fully constructed, which the double-checked locking in getInstance relies on.
     */
    private static volatile CashierManager instance;

    public static CashierManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "73ee43a9d77ed5eac75fb51dca9a13f6", 4611686018427387904L)) {
            return (CashierManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "73ee43a9d77ed5eac75fb51dca9a13f6");
        }
        // The lock is taken only while no instance exists; the second null check inside the lock
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (CashierManager.class) {
                if (instance == null) {
                    instance = new CashierManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "b8b0f01feca658d729a97f70c7ce41d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "b8b0f01feca658d729a97f70c7ce41d8");
            return;
        }

        HybridCashierPhasedRelease.register();
        // Registers ReportHandler under the bridge method name "pay.speedTask", together with the
        // given key string.
        JsHandlerRegistry.register("pay.speedTask", "V8VncF9q64h345oab5VyD6xwK1nu5Cg+PGGwxPAbStay1auvsq7ApVO918jnTwafWnykcUIxyJ97KhqXRNCorA==", ReportHandler.class);
    }

    @Override
    public final void onConfigChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "242336e287cbb06f29d7a6303950e5bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "242336e287cbb06f29d7a6303950e5bc");
            return;
        }

        final boolean isOpenPreload = CashierConfig.isPreloadEnabled();
        final long delayMillis = CashierConfig.getPreloadDelay();
        final String preloadUrl = CashierConfig.getPreloadUrl();
        // Preload needs all three conditions: the switch on, a delay of zero or more, and a
        // non-empty URL; a negative delay turns preload off.
        if (isOpenPreload && delayMillis >= 0 && !TextUtils.isEmpty(preloadUrl)) {
            Application application = CashierConfig.getApplication();
            Object[] preloadArgs = {application, preloadUrl, new Long(delayMillis)};
            ChangeQuickRedirect holderRedirect = HybridPatchHolder.redirect;
            if (PatchProxy.isSupport(preloadArgs, null, holderRedirect, true, "1171dd63c710afc9bcfc9838d8c09b92", 4611686018427387904L)) {
                PatchProxy.accessDispatch(preloadArgs, null, holderRedirect, true, "1171dd63c710afc9bcfc9838d8c09b92");
            } else if (application != null && !TextUtils.isEmpty(preloadUrl) && delayMillis >= 0) {
                HybridWebViewLoader loader = new HybridWebViewLoader(application, preloadUrl, delayMillis);
                Object[] loadArgs = new Object[0];
                ChangeQuickRedirect loaderRedirect = HybridWebViewLoader.patchRedirect;
                if (PatchProxy.isSupport(loadArgs, loader, loaderRedirect, false, "ed8bb1aa7a3dca164d8f7a0e49f6330c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(loadArgs, loader, loaderRedirect, false, "ed8bb1aa7a3dca164d8f7a0e49f6330c");
                } else if (!loader.destroyed) {
                    if (loader.timeoutMillis > 0) {
                        new Handler(Looper.getMainLooper()).postDelayed(LoadTask.create(loader), loader.timeoutMillis);
                    } else {
                        new Handler(Looper.getMainLooper()).post(ReloadTask.create(loader));
                    }
                }
            }
        }

        final boolean isPreRender = CashierConfig.isPreRenderEnabled();
        final long preRenderDelayMillis = CashierConfig.getPreRenderDelay();
        final boolean hasOfflinePath = CashierConfig.hasOfflinePath();
        // Pre-render needs the switch on, a non-negative delay and an offline path, because
        // getPreRenderUrl builds from that path and returns null without it.
        if (isPreRender && preRenderDelayMillis >= 0 && hasOfflinePath) {
            // Direct mode renders now and returns. Otherwise rendering waits for the JSON task
            // below to finish and then uses the same delay, captured in the final local.
            if (CashierConfig.isPreRenderDirect()) {
                HybridPrefetcher.preRender(CashierConfig.getApplication(), CashierUrlBuilder.getPreRenderUrl(), preRenderDelayMillis);
                return;
            }
            HybridCashierJsonUtils.execute(new HybridCashierJsonUtils.TaskCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onComplete() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "11ab1cd2369ec35c1369d81e7fcc8ebb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "11ab1cd2369ec35c1369d81e7fcc8ebb");
                        return;
                    }
                    HybridPrefetcher.preRender(CashierConfig.getApplication(), CashierUrlBuilder.getPreRenderUrl(), preRenderDelayMillis);
                }
            });
        }
    }
}
