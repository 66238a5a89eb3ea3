/*
 * Plays a list of drawable resource ids on an ImageView one frame at a time. A java.util.Timer
 * thread runs FrameTimerTask, which never touches the view itself but posts frameRunnable or
 * stopRunnable to a Handler, so the setImageResource calls in those runnables happen on the thread
 * that built the animator. frameIndex, state and task are shared between the timer thread and that
 * thread: state 244 lets frames draw and 243 marks a stop. setFrames must supply the view and list
 * before the task first fires, since both runnables use them without null checks.
 */
package com.sankuai.waimai.business.page.home.widget.pulltorefresh;

import android.os.Handler;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.foundation.utils.log.ResourceNameResolver;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 由Timer驱动的ImageView逐帧动画
 */
public final class FrameAnimator {
    public static ChangeQuickRedirect quickRedirect;
    Handler handler;
    /**
     * Holds 244 while frames may be drawn and 243 after a stop. The tick and frameRunnable test it
     * separately, so setting 243 halts drawing even if a post is already queued.
     */
    public int state;
    ImageView imageView;
    List<Integer> frameIds;
    public Timer timer;
    public FrameTimerTask task;
    /**
     * Index of the next frame to show. frameRunnable advances it after drawing, and it goes back
     * to 0 on wrap or stop.
     */
    public int frameIndex;
    /**
     * When false, reaching the end of the list posts stopRunnable. When true, the index wraps to 0
     * and playback continues.
     */
    public boolean repeat;
    Runnable frameRunnable;
    Runnable stopRunnable;


    public final void setFrames(ImageView imageView, List<Integer> frameIds) {
        this.imageView = imageView;
        this.frameIds = frameIds;
    }


    public FrameAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport reports a handler, accessDispatch runs instead and the rest of
        // the constructor is skipped, leaving every field at its default.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03cc50e961cf85178cc521aba898657e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03cc50e961cf85178cc521aba898657e");
            return;
        }
        this.handler = new Handler();
        this.state = 244;
        this.frameIds = null;
        this.timer = null;
        this.task = null;
        this.frameIndex = 0;
        this.repeat = false;
        this.frameRunnable = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2dd693fd29f37b0f5e2d10e5b3295e5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2dd693fd29f37b0f5e2d10e5b3295e5");
                } else if (FrameAnimator.this.frameIndex >= 0 && FrameAnimator.this.frameIndex < FrameAnimator.this.frameIds.size() && FrameAnimator.this.state == 244) {
                    int resId = FrameAnimator.this.frameIds.get(FrameAnimator.this.frameIndex).intValue();
                    FrameAnimator.this.imageView.setImageResource(resId);
                    // With three frames, successive ticks show indices 0, 1 and 2. The next tick
                    // sees 3 == size and then wraps or stops.
                    FrameAnimator.this.frameIndex++;
                    if (AppDebug.isDebug()) {
                        LogUtils2.debug("AnimImageView", "mFrameIndex = %d, resId = %s", Integer.valueOf(FrameAnimator.this.frameIndex), new ResourceNameResolver().resolve(FrameAnimator.this.imageView.getContext(), resId));
                    }
                }
            }
        };
        this.stopRunnable = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4f7e434135555c7cfdddb8e283e175c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4f7e434135555c7cfdddb8e283e175c");
                } else if (FrameAnimator.this.task != null) {
                    FrameAnimator.this.frameIndex = 0;
                    // Only the task is cancelled. The Timer object is kept and can take another
                    // task.
                    FrameAnimator.this.timer.purge();
                    FrameAnimator.this.task.cancel();
                    FrameAnimator frameAnimator = FrameAnimator.this;
                    frameAnimator.state = 243;
                    frameAnimator.task = null;
                    FrameAnimator.this.imageView.setImageResource(0);
                }
            }
        };
        this.timer = new Timer();
    }

    /**
     * Performs the same reset as stopRunnable, but synchronously on the caller's thread. It then
     * removes both runnables from the Handler so that a frame or stop already posted by the timer
     * thread cannot run afterwards. The runnables are removed even when no task is set.
     */
    public final void stop() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        boolean z = true;
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c98992b9b9409c985c25043e8752c35", 4611686018427387904L)) {
            z = false;
        }
        if (z) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c98992b9b9409c985c25043e8752c35");
            return;
        }
        if (this.task != null) {
            this.frameIndex = 0;
            // Setting 243 before cancelling means a tick already running on the timer thread fails
            // its state check and posts nothing.
            this.state = 243;
            this.timer.purge();
            this.task.cancel();
            this.task = null;
            this.imageView.setImageResource(0);
        }
        this.handler.removeCallbacks(this.frameRunnable);
        this.handler.removeCallbacks(this.stopRunnable);
    }

    /**
     * Runs on the Timer's thread on each tick. It only decides what to post and never touches the
     * ImageView directly.
     */
    public final class FrameTimerTask extends TimerTask {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e9955d56d49e077d057f4aeef4da46b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e9955d56d49e077d057f4aeef4da46b");
            } else if (FrameAnimator.this.frameIndex >= 0 && FrameAnimator.this.state != 243) {
                if (FrameAnimator.this.frameIndex < FrameAnimator.this.frameIds.size()) {
                    FrameAnimator.this.handler.post(FrameAnimator.this.frameRunnable);
                    return;
                }
                // Past the end, for example at index 3 of a three-frame list, the index resets to
                // 0. With repeat set, the next tick shows frame 0 again.
                FrameAnimator.this.frameIndex = 0;
                if (!FrameAnimator.this.repeat) {
                    FrameAnimator.this.handler.post(FrameAnimator.this.stopRunnable);
                }
            }
        }
    }
}
