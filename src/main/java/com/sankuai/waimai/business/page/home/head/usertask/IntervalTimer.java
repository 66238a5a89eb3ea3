/*
 * Countdown driven by a Handler that keeps re-posting one message type until a deadline on the
 * SystemClock.elapsedRealtime clock passes. start fixes finishTime from millisInFuture and posts
 * the first message. Each handled message either calls onFinish once the deadline is reached, or
 * calls onTick with the milliseconds left and schedules the next message. cancel, and pause
 * through it, set the cancelled flag and drop queued messages. resume posts again against the
 * unchanged finishTime, so time spent paused still counts down.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class IntervalTimer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Checked at the top of every handled message, under the same lock as cancel.
     */
    boolean cancelled;
    long countDownInterval;
    /**
     * Absolute deadline in elapsedRealtime milliseconds; set only by start and read by the handler
     * and resume.
     */
    long finishTime;
    private Handler handler;
    /**
     * Total duration; zero or less makes start call onFinish at once without posting anything.
     */
    private long millisInFuture;

    public abstract void onFinish();

    public abstract void onTick(long j);

    public IntervalTimer(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d2512fff3a49b3cd55f14bc634c1667", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d2512fff3a49b3cd55f14bc634c1667");
            return;
        }
        this.cancelled = false;
        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // the timer has to be created on a thread with a Looper, and ticks run on that thread.
        this.handler = new Handler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void handleMessage(Message message) {
                Object[] objArr2 = {message};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "008a9dd306dd499c2cf3abb09f23615b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "008a9dd306dd499c2cf3abb09f23615b");
                    return;
                }
                // Locks the timer itself, the same monitor the synchronized public methods use, so
                // start, cancel and resume cannot interleave with a tick.
                synchronized (IntervalTimer.this) {
                    if (IntervalTimer.this.cancelled) {
                        return;
                    }
                    long millisLeft = IntervalTimer.this.finishTime - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0) {
                        IntervalTimer.this.onFinish();
                    } else {
                        long tickStart = SystemClock.elapsedRealtime();
                        IntervalTimer.this.onTick(millisLeft);
                        // The callback's own running time is subtracted from the next delay so
                        // that ticks stay aligned to the interval.
                        long tickDuration = SystemClock.elapsedRealtime() - tickStart;
                        long delay = 0;
                        // With less than one interval left, the timer waits out the remainder,
                        // floored at 0, so the next message lands at the deadline and calls
                        // onFinish. For example, 300 ms left and a 50 ms tick give a 250 ms delay.
                        if (millisLeft < IntervalTimer.this.countDownInterval) {
                            long delayToFinish = millisLeft - tickDuration;
                            if (delayToFinish >= 0) {
                                delay = delayToFinish;
                            }
                        } else {
                            // skip whole intervals that the tick callback took up
                            long delayToNextTick = IntervalTimer.this.countDownInterval - tickDuration;
                            // For example, with a 500 ms interval and a 1200 ms tick, -700 becomes
                            // -200 and then 300, so the next tick comes 300 ms later and the
                            // missed ticks are dropped rather than queued. countDownInterval must
                            // be positive for this loop to end.
                            while (delayToNextTick < 0) {
                                delayToNextTick += IntervalTimer.this.countDownInterval;
                            }
                            delay = delayToNextTick;
                        }
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        };
        this.millisInFuture = j;
        this.countDownInterval = j2;
    }

    public final synchronized IntervalTimer start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eee1e596390d9ffb95407b48ba10ecc1", 4611686018427387904L)) {
            return (IntervalTimer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eee1e596390d9ffb95407b48ba10ecc1");
        }
        this.cancelled = false;
        // Clearing queued messages first means a restart never leaves an old message chain running
        // alongside the new one.
        this.handler.removeMessages(1);
        if (this.millisInFuture <= 0) {
            // Here onFinish runs at once on the caller's thread, inside the lock, not through the
            // handler.
            onFinish();
        } else {
            this.finishTime = SystemClock.elapsedRealtime() + this.millisInFuture;
            // Sent without delay, so the first onTick reports nearly the full duration.
            this.handler.sendMessage(this.handler.obtainMessage(1));
        }
        return this;
    }

    public final synchronized void pause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f784f1e08d10e7a720c24f4f2ca7c306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f784f1e08d10e7a720c24f4f2ca7c306");
        } else {
            cancel();
        }
    }

    public final synchronized void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a090c5420865eb649a6e65339739fd4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a090c5420865eb649a6e65339739fd4b");
        } else {
            this.cancelled = false;
            // Measured against the original finishTime, so a timer paused past its deadline
            // finishes immediately on resume.
            if (this.finishTime - SystemClock.elapsedRealtime() <= 0) {
                onFinish();
            } else {
                this.handler.sendMessage(this.handler.obtainMessage(1));
            }
        }
    }

    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public final synchronized void cancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc3329182dc22580b51d7a4c5907a775", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc3329182dc22580b51d7a4c5907a775");
            return;
        }
        this.cancelled = true;
        // Only queued messages are removed; the flag stops a message that is dequeued but still
        // waiting for the lock.
        this.handler.removeMessages(1);
    }
}
