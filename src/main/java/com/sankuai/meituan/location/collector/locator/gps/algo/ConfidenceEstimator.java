/*
 * Scores a GPS fix from a distance and a count, records the score as the latest estimate, and
 * classifies the fix as 0 or 1 against a threshold that depends on a short history of Sample
 * objects. When no patch supplies the threshold, classify calls updateHistory. That method prunes
 * and extends the sample list and sets a 0/1 state, which can keep the lower threshold for a while
 * without fresh support. getEstimate returns a snapshot of the last recorded score. All state is
 * static and shared by every caller.
 */
package com.sankuai.meituan.location.collector.locator.gps.algo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfidenceEstimator {
    public static ChangeQuickRedirect patchRedirect;
    private static List<Sample> samples;
    private static long lastUpdateTime;
    private static int state;

    public static final class Estimate {
        public double confidence;
        public long timestamp;

        public Estimate(long timestamp, double confidence) {
            this.timestamp = timestamp;
            this.confidence = confidence;
        }
    }

    /**
     * Stays -1.0 until the first classify, so a getEstimate call before any classification returns
     * confidence -1.0 with timestamp 0.
     */
    private static double confidence = -1.0;
    private static long timestamp;

    public static int classify(double nearDis, int l1Count, Sample sample) {
        Object[] objArr = new Object[3];
        objArr[0] = Double.valueOf(nearDis);
        objArr[1] = Integer.valueOf(l1Count);
        objArr[2] = sample;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3dce7ad9cfa8c8bb341b11aeeac83f28",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "3dce7ad9cfa8c8bb341b11aeeac83f28")).intValue();
        }
        // Weighted score: 75% from the clamped distance, 25% from the clamped count
        double c;
        Object[] scoreArgs = {Double.valueOf(nearDis), Integer.valueOf(l1Count)};
        ChangeQuickRedirect scoreRedirect = AlgoRedirect.patchRedirect;
        if (PatchProxy.isSupport(scoreArgs, null, scoreRedirect, true, "4827436828606f354ffb17b58db614de",
                4611686018427387904L)) {
            c = ((Double) PatchProxy.accessDispatch(scoreArgs, null, scoreRedirect, true,
                    "4827436828606f354ffb17b58db614de")).doubleValue();
        } else {
            Object[] distanceArgs = {Double.valueOf(nearDis)};
            ChangeQuickRedirect distanceRedirect = AlgoRedirect.patchRedirect;
            double distanceScore;
            if (PatchProxy.isSupport(distanceArgs, null, distanceRedirect, true, "447a2c1a462ea998500c7f1a7ba345d3",
                    4611686018427387904L)) {
                distanceScore = ((Double) PatchProxy.accessDispatch(distanceArgs, null, distanceRedirect, true,
                        "447a2c1a462ea998500c7f1a7ba345d3")).doubleValue();
            } else {
                double d = nearDis;
                // Distances are clamped to [5, 35] and mapped linearly to [0, 1]: 20 gives (20 -
                // 5) / 30 = 0.5, and anything at or below 5 gives 0.
                if (d >= 35.0d) {
                    d = 35.0d;
                }
                if (d <= 5.0d) {
                    d = 5.0d;
                }
                distanceScore = (d - 5.0d) / 30.0d;
            }
            Object[] countArgs = {Integer.valueOf(l1Count)};
            ChangeQuickRedirect countRedirect = AlgoRedirect.patchRedirect;
            double countScore;
            if (PatchProxy.isSupport(countArgs, null, countRedirect, true, "b1d469aa5a373b52a6b3a1fcdc0bccad",
                    4611686018427387904L)) {
                countScore = ((Double) PatchProxy.accessDispatch(countArgs, null, countRedirect, true,
                        "b1d469aa5a373b52a6b3a1fcdc0bccad")).doubleValue();
            } else {
                double d = l1Count;
                // Counts are clamped to [0, 15] and divided by 15, so 6 gives 0.4 and any count of
                // 15 or more gives 1.
                if (d <= 0.0d) {
                    d = 0.0d;
                }
                if (d >= 15.0d) {
                    d = 15.0d;
                }
                countScore = d / 15.0d;
            }
            // For example, distance 20 and count 6 give 0.5 * 0.75 + 0.4 * 0.25 = 0.475.
            c = distanceScore * 0.75d + countScore * 0.25d;
        }
        timestamp = System.currentTimeMillis();
        confidence = c;
        Object[] objArr2 = {sample, Double.valueOf(c)};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // The threshold is 0.4 when updateHistory reports support and 0.5680536 otherwise.
        // updateHistory runs only on this unpatched branch. With the 0.475 score above, support
        // gives 0 and no support gives 1.
        if (c >= (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "80c9c1f3a0ea5bcc2cf6d0dc56f9ced4", 4611686018427387904L) ? ((Double)
                PatchProxy
                        .accessDispatch(objArr2, null, changeQuickRedirect2, true, "80c9c1f3a0ea5bcc2cf6d0dc56f9ced4")).doubleValue() : updateHistory(sample, c) ? 0.4d : 0.5680536d)) {
            return 0;
        }
        return 1;
    }

    public static Estimate getEstimate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "58f1f70d5204be618ba189ba1304fc31",
                4611686018427387904L)) {
            return (Estimate) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "58f1f70d5204be618ba189ba1304fc31");
        }
        return new Estimate(timestamp, confidence);
    }

    /**
     * Reports whether recent history supports the lower threshold. The sample is stored only if
     * its timestamp is within 15000 ms of now and the current score d is at least 0.4. The mean,
     * however, uses each stored sample's own confidence field, not d. A null sample is never
     * stored.
     */
    private static boolean updateHistory(Sample sample, double d) {
        Object[] objArr = {sample, Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f94b4b978037c11e9fee8c75b7269d22",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "f94b4b978037c11e9fee8c75b7269d22")).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (samples == null) {
            samples = new ArrayList<>();
        }
        Iterator<Sample> it = samples.iterator();
        // Only leading entries older than 15000 ms are removed, and pruning stops at the first
        // entry inside the window. Timestamps are compared with System.currentTimeMillis, so
        // samples must use that clock in milliseconds.
        while (it.hasNext() && currentTimeMillis - it.next().timestamp > 15000) {
            it.remove();
        }
        if (sample != null && currentTimeMillis - sample.timestamp <= 15000 && d >= 0.4d) {
            samples.add(sample);
        }
        // Starting at -1 makes shiftedMean the mean confidence minus one; an empty history gives
        // -1.
        double shiftedMean = -1.0d;
        for (Sample stored : samples) {
            shiftedMean += stored.confidence / ((double) samples.size());
        }
        // A mean confidence of at least 1 counts as fresh evidence and resets the hold timer. A
        // mean from 1 up to just below 9 clears the state.
        if (shiftedMean >= 0.0d) {
            lastUpdateTime = currentTimeMillis;
            // Needs a mean of at least 9: confidences 10 and 12 give shiftedMean = 10.
            if (shiftedMean >= 8.0d) {
                state = 1;
                return true;
            }
            state = 0;
            return false;
        } else if (state != 1 || currentTimeMillis - lastUpdateTime > 15000) {
            lastUpdateTime = currentTimeMillis;
            state = 0;
            return false;
        } else {
            lastUpdateTime = currentTimeMillis;
            return true;
        }
    }
}
