/*
 * Holds one confidence value and its timestamp, which ConfidenceEstimator.updateHistory reads
 * directly through package access.
 */
package com.sankuai.meituan.location.collector.locator.gps.algo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Sample {
    public static ChangeQuickRedirect patchRedirect;
    double confidence;
    /**
     * Compared with System.currentTimeMillis in ConfidenceEstimator, so it must be a wall-clock
     * time in milliseconds; it decides whether the sample is stored and when it is pruned.
     */
    long timestamp;

    public Sample(double confidence, long timestamp) {
        Object[] objArr = {Double.valueOf(confidence), new Long(timestamp)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22cf436d77136837516013f948497f64",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22cf436d77136837516013f948497f64");
            return;
        }
        this.confidence = confidence;
        this.timestamp = timestamp;
    }
}
