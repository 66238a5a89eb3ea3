/*
 * Drives a decelerating scroll frame by frame on a view's animation callbacks, feeding each step
 * to a ScrollConsumer and reporting the end or a cancellation to a FlingListener. startFling
 * cancels any running fling, then builds a FlingRunnable that registers itself as the helper's
 * current fling, consumes any initial distance at once and posts itself to the view. Each run
 * derives the remaining distance from the time left, hands a slice to the consumer and reposts
 * while the consumer takes all of it. Whatever the consumer refuses ends the fling and is passed
 * to onFling, which also clears the current fling.
 */
package com.sankuai.waimai.platform.widget.coordinator;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ScrollUtils;

public final class FlingHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Applies up to distance pixels to the view and returns how many it took; the constructor and
     * run treat any shortfall as the end of the fling.
     */
    public interface ScrollConsumer {
        int consumeScroll(@NonNull FlingHelper helper,
                          @NonNull View view, int distance);
    }

    /**
     * onFling gets the leftover distance when a fling ends by itself; onCancel is called only from
     * FlingRunnable.cancel.
     */
    public interface FlingListener {
        void onFling(@NonNull FlingHelper helper,
                     @NonNull View view, int unConsumed, int velocity);

        void onCancel(@NonNull FlingHelper helper, @NonNull View view);
    }

    /**
     * The running fling, or null; set by the FlingRunnable constructor and cleared by dispatchEnd
     * and cancel, so isFlinging turns false once a fling has ended or been stopped.
     */
    FlingRunnable currentFling;

    public final boolean startFling(@NonNull View view,
                                    @NonNull ScrollConsumer consumer,
                                    int distance, int velocity,
                                    @Nullable FlingListener listener) {
        Object[] objArr = new Object[]{view, consumer,
                Integer.valueOf(distance), Integer.valueOf(velocity), listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports support for this call, the result comes from its dispatch and
        // the body below is skipped; every method here except isFlinging opens with the same
        // check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a3a1f743699038b29dd75404fbcdcf9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a3a1f743699038b29dd75404fbcdcf9")).booleanValue();
        } else if (distance == 0 && velocity == 0) {
            return false;
        } else {
            // Keeps one fling per helper: the old one is cancelled first, so its listener sees
            // onCancel before the new fling begins.
            stop();
            // The constructor registers itself with the helper and may run the consumer, or even
            // end the fling, before this returns; true is returned either way.
            new FlingRunnable(this, view, consumer, listener, distance, velocity);
            return true;
        }
    }

    public final boolean isFlinging() {
        return currentFling != null;
    }

    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1783c43036ac55aea48d77a93c373dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1783c43036ac55aea48d77a93c373dc");
        } else if (isFlinging()) {
            FlingRunnable.cancel(currentFling);
            // Cleared again here even though cancel already nulls it.
            currentFling = null;
        }
    }

    public static final class FlingRunnable implements Runnable {
        /**
         * About 2.358, which makes decelerationPower about 1.358, the exponent that links fling
         * time to fling distance.
         */
        private static float DECELERATION_RATE = ((float) (Math.log(0.78d) / Math.log(0.9d)));
        private static final float INFLEXION = 0.35f;
        private static final float decelerationPower = (DECELERATION_RATE - 1.0f);
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Total fling length in milliseconds, from computeDuration.
         */
        private int duration;
        private float physicalCoeff;
        @NonNull
        private ScrollConsumer consumer;
        @NonNull
        private View view;
        @Nullable
        private FlingListener listener;
        private int initialVelocity;
        private FlingHelper owner;
        private long startTime;

        /**
         * Unschedules the pending frame and fires onCancel; unlike dispatchEnd it never calls
         * onFling.
         */
        public static void cancel(FlingRunnable flingRunnable) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, flingRunnable, changeQuickRedirect, false, "04ba778aab1cd21ccacbccc173c02295", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, flingRunnable, changeQuickRedirect, false, "04ba778aab1cd21ccacbccc173c02295");
                return;
            }
            flingRunnable.owner.currentFling = null;
            flingRunnable.view.removeCallbacks(flingRunnable);
            if (flingRunnable.listener != null) {
                flingRunnable.listener.onCancel(flingRunnable.owner, flingRunnable.view);
            }
        }

        public FlingRunnable(@NonNull FlingHelper flingHelper,
                             @NonNull View view, @NonNull ScrollConsumer consumer,
                             @Nullable FlingListener listener, int unConsumed, int velocity) {
            Object[] objArr = new Object[]{flingHelper, view, consumer,
                    listener, Integer.valueOf(unConsumed), Integer.valueOf(velocity)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08fb6c7199fb5b0587cea98c9a9a07c3", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08fb6c7199fb5b0587cea98c9a9a07c3");
                return;
            }
            // Uses the animation clock so run measures elapsed time on the same base.
            startTime = AnimationUtils.currentAnimationTimeMillis();
            float ppi = view.getContext().getResources().getDisplayMetrics().density * 160.0f;
            // Friction times 386.0878 times pixels per inch times 0.84; with density 1 and a
            // friction of 0.015 this comes to about 778.
            physicalCoeff = ViewConfiguration.getScrollFriction() * ((386.0878f * ppi) * 0.84f);
            initialVelocity = velocity;
            duration = computeDuration(velocity);
            this.view = view;
            this.consumer = consumer;
            this.listener = listener;
            this.owner = flingHelper;
            // Registered before any consuming, so isFlinging is true while the consumer runs and
            // dispatchEnd can clear it.
            flingHelper.currentFling = this;
            // Zero velocity, or a duration that truncates to 0, ends the fling at once and passes
            // the initial distance through untouched.
            if (duration <= 0) {
                dispatchEnd(unConsumed, velocity);
            } else if (Math.abs(unConsumed) > 0) {
                // The initial distance is consumed synchronously; any part the consumer refuses
                // ends the fling without posting a frame.
                unConsumed -= consumeDistance(unConsumed);
                if (unConsumed != 0) {
                    dispatchEnd(unConsumed, velocity);
                } else {
                    postFrame();
                }
            } else if (velocity != 0) {
                postFrame();
            } else {
                dispatchEnd(unConsumed, velocity);
            }
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0592a7bb6d76f21589b681e5f0c8133e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0592a7bb6d76f21589b681e5f0c8133e");
                return;
            }
            int currentTime = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            int leftTime = duration - currentTime;
            // Time is up, so the fling ends with nothing left over.
            if (leftTime <= 0) {
                dispatchEnd(0, 0);
                return;
            }
            // Remaining distance, signed by the fling direction; with a coefficient of 778 and 500
            // ms left, this is about 867 pixels, giving a step of 14.
            int leftDistance = computeDistance(leftTime) * ScrollUtils.signum(initialVelocity);
            // Each frame scrolls one sixtieth of the remaining fling distance
            currentTime = leftDistance / 60;
            // Under 60 pixels left yields a step of 0, which ends the fling, passing the remaining
            // distance in the velocity argument.
            if (Math.abs(currentTime) <= 0) {
                dispatchEnd(currentTime, leftDistance);
                return;
            }
            // currentTime now holds the step in pixels; after this it is the part the consumer
            // refused.
            currentTime -= consumeDistance(currentTime);
            if (currentTime == 0) {
                postFrame();
            } else {
                dispatchEnd(currentTime, leftDistance);
            }
        }

        private int consumeDistance(int unConsumed) {
            Object[] objArr = new Object[]{Integer.valueOf(unConsumed)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f370bb908d1ceeb079da6305fdfb21b8", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f370bb908d1ceeb079da6305fdfb21b8")).intValue();
            }
            return consumer.consumeScroll(owner, view, unConsumed);
        }

        private void dispatchEnd(int unConsumed, int velocity) {
            Object[] objArr = new Object[]{Integer.valueOf(unConsumed), Integer.valueOf(velocity)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "273c0c92ad4dbfc6a218586080e82f6b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "273c0c92ad4dbfc6a218586080e82f6b");
                return;
            }
            owner.currentFling = null;
            if (listener != null) {
                listener.onFling(owner, view, unConsumed, velocity);
            }
        }

        private void postFrame() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1d6af0440854ac3ba923634255e8831", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1d6af0440854ac3ba923634255e8831");
            } else {
                // Runs this again on the next animation frame of the view.
                ViewCompat.postOnAnimation(view, this);
            }
        }

        /**
         * Time in ms until the fling stops: 1000 times (|velocity| times 0.35 divided by
         * physicalCoeff) raised to 1 over decelerationPower. With a coefficient of 778 and
         * velocity 2000, that is 1000 times 0.899 to the 0.736, about 924 ms.
         */
        private int computeDuration(int velocity) {
            Object[] objArr = new Object[]{Integer.valueOf(velocity)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f1d97c048717051d3632896ed22fbce", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f1d97c048717051d3632896ed22fbce")).intValue();
            } else if (velocity == 0) {
                return 0;
            } else {
                double l;
                try {
                    // A NaN result, such as from Math.abs(Integer.MIN_VALUE), casts to 0 and so
                    // ends the fling at once.
                    l = Math.exp(Math.log((Math.abs(velocity) * INFLEXION) / physicalCoeff) / decelerationPower) * 1000.0d;
                } catch (Exception e) {
                    l = 0.0d;
                }
                return (int) l;
            }
        }

        /**
         * Inverse of computeDuration: physicalCoeff over 0.35 times (duration in seconds) raised
         * to decelerationPower. For 924 ms this gives about 1997, so the whole fling covers
         * roughly |velocity| pixels, and smaller durations give the distance still to travel.
         */
        private int computeDistance(int duration) {
            Object[] objArr = new Object[]{Integer.valueOf(duration)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c038a15ea92ad054ce0a16d8bbb2bc4", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c038a15ea92ad054ce0a16d8bbb2bc4")).intValue();
            } else if (duration <= 0) {
                return 0;
            } else {
                double l;
                try {
                    l = Math.exp(Math.log(((float) duration) / 1000.0f) * decelerationPower) * physicalCoeff / INFLEXION;
                } catch (Exception e) {
                    l = 0.0d;
                }
                return (int) l;
            }
        }
    }
}
