package com.sankuai.meituan.location.collector.locator.gps.algo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Kept apart from ConfidenceEstimator's redirect so score steps patch independently of classify.
 */
public final class AlgoRedirect {
    // Patch redirect for the score helpers that ConfidenceEstimator.classify evaluates inline
    public static ChangeQuickRedirect patchRedirect;
}
