/*
 * Receives page render timings as a ReactLogger and forwards them as the
 * MRNReactPageRenderCostTime metric. getInstance hands out one lazily created instance. Each
 * report reads the engine held by ContainerEvents and tags the metric with that engine's bundle
 * name and version, and it adds the page key as the appKey tag.
 */
package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.monitor.MRNMetricsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MrnPerfLogger implements com.facebook.react.log.ReactLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only inside the synchronized getInstance, so concurrent first calls still create a
     * single instance.
     */
    private static volatile MrnPerfLogger instance;

    public static synchronized MrnPerfLogger getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ee6d39a7fbba35fe960fff1b523156d0", 4611686018427387904L)) {
            return (MrnPerfLogger) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ee6d39a7fbba35fe960fff1b523156d0");
        }
        if (instance == null) {
            instance = new MrnPerfLogger();
        }
        return instance;
    }

    /**
     * Reports a page's render cost, tagged with the current engine's bundle and the app key.
     */
    @Override
    public final void logReactPageRenderCostTime(String str, long j) {
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "777e30634f5d0c79aad253a27f9168a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "777e30634f5d0c79aad253a27f9168a3");
            return;
        }
        MRNMetricsReporter reporter = MRNMetricsReporter.obtain();
        Object[] objArr2 = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect3 = MRNMetricsReporter.changeQuickRedirect;
        // The reporter's own patch redirect is checked here too, and when it applies, the whole
        // tagging and reporting step below is delegated to it.
        if (PatchProxy.isSupport(objArr2, reporter, changeQuickRedirect3, false, "009b43c462db7cc35a83ed3191c55654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, reporter, changeQuickRedirect3, false, "009b43c462db7cc35a83ed3191c55654");
        } else if (ContainerEvents.getInstance() != null) {
            MRNEngine mRNEngine = ContainerEvents.getInstance().engine;
            if (mRNEngine != null && mRNEngine.bundle != null) {
                // The bundle name fills both the bundle-name and the component fields.
                MRNMetricsReporter bundleReporter = reporter.withBundleName(mRNEngine.bundle.name).withComponent(mRNEngine.bundle.name).withBundleVersion(mRNEngine.bundle.version);
                Object[] objArr3 = {str};
                ChangeQuickRedirect changeQuickRedirect4 = MRNMetricsReporter.changeQuickRedirect;
                (PatchProxy.isSupport(objArr3, bundleReporter, changeQuickRedirect4, false, "8546ab17b6e59b1db41e90b6159b6cfc", 4611686018427387904L) ? (MRNMetricsReporter) PatchProxy.accessDispatch(objArr3, bundleReporter, changeQuickRedirect4, false, "8546ab17b6e59b1db41e90b6159b6cfc") : bundleReporter.withTag("appKey", str)).report("MRNReactPageRenderCostTime", j);
            }
        }
    }
}
