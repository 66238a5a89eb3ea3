/*
 * Plays a sequence of image resource ids on an ImageView, one frame per timer tick. Each
 * FrameTimerTask tick runs on the Timer's own thread and never touches the view. Instead it posts
 * advanceRunnable, which shows frameIds[index] and increments index, or resetRunnable, which
 * cancels the task and blanks the image, to the Handler. The view therefore only changes on the
 * Handler's thread. setImageAndFrames must run before any tick or post, since all three paths
 * dereference frameIds and imageView. stop tears everything down and drops queued posts.
 */
package com.sankuai.waimai.platform.widget.pulltorefresh;

import android.os.Handler;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class FrameAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    Handler handler;
    /**
     * Position of the next frame to show. It is incremented on the Handler thread, read on the
     * timer thread, and reset to 0 at the end of the list or on stop.
     */
    public int index;
    public FrameTimerTask task;
    public Timer timer;
    /**
     * At the end of the list, false makes the tick post resetRunnable, which ends playback. True
     * only rewinds index, so the next tick starts again from frame 0.
     */
    public boolean oneShot;
    /**
     * advanceRunnable changes the image only while this is 244. Ticks are skipped once stop or
     * resetRunnable sets it to 243.
     */
    public int status;
    List<Integer> frameIds;
    ImageView imageView;
    Runnable advanceRunnable;
    Runnable resetRunnable;

    public FrameAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0bf935e7fcda6292b7230d5e2839017", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0bf935e7fcda6292b7230d5e2839017");
            return;
        }
        // A no-argument Handler binds to the constructing thread's Looper, so both runnables
        // execute on that thread, and the constructing thread must have a Looper.
        this.handler = new Handler();
        this.status = 244;
        this.frameIds = null;
        this.timer = null;
        this.task = null;
        this.index = 0;
        this.oneShot = false;
        this.advanceRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "0604b6c7bafdf87704bcbad405455c55", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "0604b6c7bafdf87704bcbad405455c55");
                } else if (FrameAnimator.this.index >= 0 && FrameAnimator.this.index < FrameAnimator.this.frameIds.size() && FrameAnimator.this.status == 244) {
                    FrameAnimator.this.imageView.setImageResource(FrameAnimator.this.frameIds.get(FrameAnimator.this.index).intValue());
                    FrameAnimator.this.index = FrameAnimator.this.index + 1;
                }
            }


        };
        this.resetRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "dffd2cb244d7661266415f09ff709d43", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "dffd2cb244d7661266415f09ff709d43");
                } else if (FrameAnimator.this.task != null) {
                    FrameAnimator.this.index = 0;
                    FrameAnimator.this.timer.purge();
                    FrameAnimator.this.task.cancel();
                    FrameAnimator.this.status = 243;
                    FrameAnimator.this.task = null;
                    // Resource id 0 clears the ImageView's image rather than showing a frame.
                    FrameAnimator.this.imageView.setImageResource(0);
                }
            }


        };
        this.timer = new Timer();
    }

    /**
     * The list is stored as passed. Changing its size while ticks are running changes where the
     * end-of-list branch triggers.
     */
    public final void setImageAndFrames(ImageView imageView1, List<Integer> ids) {
        this.imageView = imageView1;
        this.frameIds = ids;
    }

    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "533ff97dfb22363912e99ce5c2add498", 4611686018427387904L)) {
            // Performs the same teardown as resetRunnable, but guarded by task so repeated stop
            // calls are harmless.
            if (this.task != null) {
                this.index = 0;
                this.status = 243;
                this.timer.purge();
                this.task.cancel();
                this.task = null;
                this.imageView.setImageResource(0);
            }
            // Drops advance and reset posts still queued, so no frame is set and no reset runs
            // after stop returns.
            this.handler.removeCallbacks(this.advanceRunnable);
            this.handler.removeCallbacks(this.resetRunnable);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "533ff97dfb22363912e99ce5c2add498");
    }

    public final class FrameTimerTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6034d1ec0f1d755ddec30b34d0fc4167", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6034d1ec0f1d755ddec30b34d0fc4167");
            } else if (FrameAnimator.this.index >= 0 && FrameAnimator.this.status != 243) {
                if (FrameAnimator.this.index < FrameAnimator.this.frameIds.size()) {
                    FrameAnimator.this.handler.post(FrameAnimator.this.advanceRunnable);
                    return;
                }
                FrameAnimator.this.index = 0;
                if (!FrameAnimator.this.oneShot) {
                    FrameAnimator.this.handler.post(FrameAnimator.this.resetRunnable);
                }
            }
        }
    }
}
