/*
 * Runs a caller's Runnable again and again on a given Handler, posting each run 5000 ms after the
 * previous one finishes. start posts the first run, and the wrapping task reposts itself through
 * schedule after each run that completes. cancel removes the pending post. The started flag is
 * shared by all three and keeps start from posting a second chain while one is active.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper;

import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 定时执行任务类
 */
public final class DelayedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;
    private Runnable task;
    /**
     * True from start until cancel, or until a run throws. start reads it to skip posting while a
     * chain is active.
     */
    private boolean started;
    private long delayMillis;

    // The given interval is not used; the task always repeats every 5000 ms.
    public DelayedTask(@IntRange(from = 1) long interval, @NonNull Handler handler, @NonNull final Runnable runnable) {
        Object[] objArr = {5000L, handler, runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a Robust patch covers this constructor, the patch runs in its place and none of the
        // fields below are set.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3404a8f0e8ca818c07490ad0add8a982", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3404a8f0e8ca818c07490ad0add8a982");
            return;
        }
        this.started = false;
        this.delayMillis = 5000L;
        this.handler = handler;
        this.task = new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "061dab14f0e4f7eeb3e2ecfec61b1f3c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "061dab14f0e4f7eeb3e2ecfec61b1f3c");
                    return;
                }
                // The next run is posted only after the current one returns, so runs never
                // overlap. The 5000 ms gap is measured from the end of one run to the start of the
                // next.
                try {
                    runnable.run();
                    DelayedTask.this.schedule();
                } catch (Exception ignored) {
                    // A run that throws an Exception ends the chain, because nothing is reposted.
                    // Clearing the flag lets a later start begin a new chain.
                    DelayedTask.this.started = false;
                }
            }
        };
    }

    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c27e4bc145eaea97d8d5c6162f06490e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c27e4bc145eaea97d8d5c6162f06490e");
        } else if (!this.started) {
            this.started = true;
            schedule();
        }
    }

    void schedule() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7476148e1ee52626a7dc1e13357c8db6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7476148e1ee52626a7dc1e13357c8db6");
        } else {
            // Only posts; the started bookkeeping is left to start and to the task.
            this.handler.postDelayed(this.task, this.delayMillis);
        }
    }

    public final void cancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4e7f7275627b86b5d3e2724868f1ca73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4e7f7275627b86b5d3e2724868f1ca73");
            return;
        }
        // Clearing the flag lets start post again right after cancel. removeCallbacks drops any
        // pending post of the task.
        this.started = false;
        this.handler.removeCallbacks(this.task);
    }
}
