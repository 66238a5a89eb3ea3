/*
 * Custom ImageView that flips through a list of Drawables using a Timer whose FrameImageTask only
 * decides what happens next. The task posts advanceRunnable, which shows drawables[index] and
 * increments index, or resetRunnable, which cancels the task, drops the timer and clears the
 * image, to a Handler on the constructing thread's Looper. Frame changes therefore happen on that
 * thread. status and index are shared between the timer thread and the Handler thread, which is
 * why they are volatile. onDetachedFromWindow stops the task and timer and removes any queued
 * posts so nothing runs against a detached view.
 */
package com.sankuai.waimai.platform.widget.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FrameImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int sStatusStopped = 243;
    private static final int sStatusRunning = 244;
    // List of Drawables. This is what will actually be drawn when this
    // animation is run.
    private List<Drawable> drawables;
    /**
     * Volatile so a write made on the Handler thread, such as status set to stopped or index
     * advanced, is seen by the next tick on the timer thread.
     */
    private volatile int status;
    private volatile int index;
    private Timer timer;
    private FrameImageTask task;
    private boolean oneShot;
    private Handler handler;
    private Runnable advanceRunnable;
    private Runnable resetRunnable;

    /**
     * Chains through the two-argument constructor to the three-argument one with null attributes
     * and style 0, where all fields are set up.
     */
    public FrameImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6eaf626d8bcbdb9c91ad87f76cdb6228", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6eaf626d8bcbdb9c91ad87f76cdb6228");
        }
    }

    private FrameImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fecc5c077a70cb736ea3954f9cc3bee", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fecc5c077a70cb736ea3954f9cc3bee");
        }
    }

    /**
     * Sets up the initial state as running at frame 0 and not one-shot, then builds both
     * runnables. The Handler is created last.
     */
    public FrameImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae8e9fb7037dedd09161cd1c892f3537", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae8e9fb7037dedd09161cd1c892f3537");
            return;
        }
        this.drawables = new ArrayList<>();
        this.status = sStatusRunning;
        this.index = 0;
        this.oneShot = false;
        this.advanceRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "58e4df6b5b424ff2e68355129008f129", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "58e4df6b5b424ff2e68355129008f129");
                } else if (FrameImageView.this.index >= 0 && FrameImageView.this.index < FrameImageView.this.drawables.size() && FrameImageView.this.status == FrameImageView.sStatusRunning) {
                    FrameImageView.this.setImageDrawable(FrameImageView.this.drawables.get(FrameImageView.this.index));
                    FrameImageView.this.index++;
                }
            }


        };
        this.resetRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "270288bdad76fb0bd5b1de79867bc8a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "270288bdad76fb0bd5b1de79867bc8a0");
                    return;
                }
                // Only the first reset cancels the task and marks it stopped. Later duplicate
                // posts skip this block.
                if (FrameImageView.this.task != null) {
                    FrameImageView.this.index = 0;
                    FrameImageView.this.task.cancel();
                    FrameImageView.this.task = null;
                    FrameImageView.this.status = FrameImageView.sStatusStopped;
                }
                // Dropping the timer reference means a new Timer is needed before frames can play
                // again.
                if (FrameImageView.this.timer != null) {
                    FrameImageView.this.timer.purge();
                    FrameImageView.this.timer = null;
                }
                // Clears the image even when the task was already gone, so the last frame never
                // stays visible after a reset.
                FrameImageView.this.setImageResource(0);
            }
        };
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ce373114716d7a80b8b2f46efca94856", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ce373114716d7a80b8b2f46efca94856");
            return;
        }
        // Binds to the Looper of the thread running the constructor, normally the thread that
        // creates the view. That thread must have a Looper or the Handler cannot be built.
        this.handler = new Handler(Looper.myLooper());
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ec4b408e088e41399ee7f6a9224e0b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ec4b408e088e41399ee7f6a9224e0b4");
            return;
        }
        // Teardown runs after the superclass detach, using the same steps as resetRunnable but
        // without clearing the image.
        super.onDetachedFromWindow();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3a547c7feba2601321542ba24fd1351c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3a547c7feba2601321542ba24fd1351c");
            return;
        }
        if (this.task != null) {
            this.index = 0;
            this.status = sStatusStopped;
            this.task.cancel();
            this.task = null;
        }
        if (this.timer != null) {
            this.timer.purge();
            this.timer = null;
        }
        // Removes advance and reset runnables still in the queue, so none of them call
        // setImageDrawable after the view is detached.
        this.handler.removeCallbacks(this.advanceRunnable);
        this.handler.removeCallbacks(this.resetRunnable);
    }

    /**
     * Static with a WeakReference rather than an inner class, so a pending timer does not keep the
     * view reachable after it is no longer used.
     */
    public static final class FrameImageTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<FrameImageView> viewRef;

        @Override
        public final void run() {
            FrameImageView v;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49e802ddca225769d9a8b2ab1db75164", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49e802ddca225769d9a8b2ab1db75164");
                return;
            }
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7759870d4b0f386acc4ed061a9e3a580", 4611686018427387904L)) {
                v = (FrameImageView) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7759870d4b0f386acc4ed061a9e3a580");
            } else {
                v = null;
                // A missing reference or a view that has been collected yields null, and the tick
                // then ends without doing anything.
                if (this.viewRef != null) {
                    FrameImageView view = this.viewRef.get();
                    if (view != null) {
                        v = view;
                    }
                }
            }
            if (v == null) {
                return;
            }
            // A stopped view or a negative index makes the tick a no-op, so ticks that fire
            // between cancel and the timer noticing do nothing.
            if (v.index < 0 || v.status == FrameImageView.sStatusStopped) {
                return;
            }
            // A null list is treated like reaching the end. Example with two drawables: ticks at
            // index 0 and 1 post advances, and a tick at index 2 rewinds to 0, posting the reset
            // only when oneShot is false.
            if (v.drawables == null || v.index >= v.drawables.size()) {
                v.index = 0;
                if (!v.oneShot) {
                    v.handler.post(v.resetRunnable);
                }
            } else {
                v.handler.post(v.advanceRunnable);
            }
        }
    }
}
