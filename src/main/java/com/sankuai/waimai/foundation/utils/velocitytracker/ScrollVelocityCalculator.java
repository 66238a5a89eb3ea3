/*
 * Turns a stream of per-callback scroll distances into a velocity in pixels per second and reports
 * velocity changes and fling start and stop to an optional listener. recordScroll sums distances
 * and, on every eighth call, divides the sum by the uptime elapsed since the previous batch. reset
 * restarts the batch and timer without touching the velocity, while clear also forces the velocity
 * back to 0. updateVelocity calls onVelocityChanged only when the value differs from the last one,
 * and onVelocityChanged applies the start and stop thresholds once both have been set.
 */
package com.sankuai.waimai.foundation.utils.velocitytracker;

import android.os.SystemClock;
import android.support.annotation.CallSuper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollVelocityCalculator implements VelocityListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Calls to recordScroll in the current batch; deltaSum below holds the distance summed over
     * them.
     */
    int sampleCount;
    int deltaSum;
    /**
     * Uptime in ms when the current batch began; 0 means no start time, so the first batch after
     * clear only sets the clock.
     */
    long lastTime;
    int pendingValue;
    /**
     * Last reported velocity; updates equal to it are dropped, so listeners see only changes.
     */
    private int lastVelocity;

    // fields for fling velocity threshold
    public int startThreshold;
    /**
     * Fling hysteresis: flinging starts above startThreshold and ends only below stopThreshold;
     * leaving either at Integer.MIN_VALUE turns fling tracking off.
     */
    public int stopThreshold;
    private boolean flinging;

    /**
     * Receives every velocity change and fling transition; may be null.
     */
    public VelocityListener listener;

    public ScrollVelocityCalculator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f8cdfd4749d662796ca4f1a34a776c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f8cdfd4749d662796ca4f1a34a776c5");
            return;
        }
        sampleCount = 0;
        deltaSum = 0;
        lastTime = 0;
        pendingValue = Integer.MIN_VALUE;
        lastVelocity = 0;
        startThreshold = Integer.MIN_VALUE;
        stopThreshold = Integer.MIN_VALUE;
        flinging = false;
    }

    void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f821d0559fa87a92018cd75be320bdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f821d0559fa87a92018cd75be320bdb");
            return;
        }
        sampleCount = 0;
        deltaSum = 0;
        pendingValue = Integer.MIN_VALUE;
        lastTime = 0;
        // Goes through updateVelocity, so the listener hears 0 only if the velocity was not
        // already 0.
        updateVelocity(0);
    }

    void recordScroll(int distance) {
        if (PatchProxy.isSupport(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, "c2a6eaa55da0d83a7544a99bc4226fef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, "c2a6eaa55da0d83a7544a99bc4226fef");
            return;
        }
        deltaSum += distance;
        // 每累计8次滚动计算一次速度
        if (++sampleCount >= 8) {
            long now = getUptime();
            // A batch yields no velocity when it moved nothing, has no start time yet, or the
            // clock did not advance; the last check also keeps elapsed above 0.
            if (deltaSum != 0 && lastTime > 0 && now > lastTime) {
                long elapsed = now - lastTime;
                // For example, 240 px over 400 ms gives 240 * 1000 / 400 = 600 px/s.
                updateVelocity((int) (deltaSum * 1000 / elapsed));
            }
            deltaSum = 0;
            sampleCount = 0;
            // The end of this batch is the start of the next, whether or not a velocity was
            // produced.
            lastTime = now;
        }
    }

    void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9bd8def99b184f516504e73f97014b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9bd8def99b184f516504e73f97014b6");
            return;
        }
        deltaSum = 0;
        sampleCount = 0;
        // Starting the clock now rather than at 0 lets the next full batch produce a velocity; the
        // last velocity is left as it is.
        lastTime = getUptime();
    }

    long getUptime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "019827397e5d66992f001de4a24355b1", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "019827397e5d66992f001de4a24355b1");
        }
        // Uptime does not advance during deep sleep, so time spent asleep never counts as scroll
        // time.
        return SystemClock.uptimeMillis();
    }

    void updateVelocity(int velocity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(velocity)}, this, changeQuickRedirect, false, "1a96642efb5542a9b85c2d7f96ef70b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(velocity)}, this, changeQuickRedirect, false, "1a96642efb5542a9b85c2d7f96ef70b2");
            return;
        }
        if (velocity != lastVelocity) {
            lastVelocity = velocity;
            onVelocityChanged(lastVelocity);
        }
    }

    @CallSuper
    @Override
    public final void onVelocityChanged(final int velocity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(velocity)}, this, changeQuickRedirect, false, "d9af55882903d497b7a3c9c58ea1254f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(velocity)}, this, changeQuickRedirect, false, "d9af55882903d497b7a3c9c58ea1254f");
            return;
        }
        // The listener gets the raw velocity before the fling state is evaluated.
        if (listener != null) {
            listener.onVelocityChanged(velocity);
        }


        if (startThreshold == Integer.MIN_VALUE || stopThreshold == Integer.MIN_VALUE) {
            return;
        }
        // With start 3000 and stop 1000: 3500 starts a fling, 2000 keeps it going, and 800 ends
        // it.
        if (flinging) {
            if (Math.abs(velocity) < stopThreshold) {
                flinging = false;
                onFlingStateChanged(false);
            }
        } else {
            if (Math.abs(velocity) > startThreshold) {
                flinging = true;
                onFlingStateChanged(true);
            }
        }
    }

    @CallSuper
    @Override
    public final void onFlingStateChanged(boolean flinging) {
        if (PatchProxy.isSupport(new Object[]{(byte) (flinging ? 1 : 0)}, this, changeQuickRedirect, false, "7306c8cf11dfdba23a1b4c2230090d97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (flinging ? 1 : 0)}, this, changeQuickRedirect, false, "7306c8cf11dfdba23a1b4c2230090d97");
            return;
        }

        // Only forwards to the listener; the flinging flag is already updated in onVelocityChanged
        // before this is called.
        if (listener != null) {
            listener.onFlingStateChanged(flinging);
        }
    }
}
