/*
 * A TextSwitcher that re-sets one string on a timer with push-up in and out animations, producing
 * a rolling marquee. startWithDelay marks the view running, installs the animations and queues
 * message 11. Each message 11 queues the next one after duration, then sets flipText, which makes
 * the switcher animate. stop clears running, drops the animations and removes queued messages.
 * Visibility, window visibility and detach callbacks switch between start and stop. setTextViewId
 * must run before the switcher needs child views, because it installs this view as the factory
 * that inflates them.
 */
package com.sankuai.waimai.platform.mach.marqueeextend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class MarqueeFlipView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * True between startWithDelay and stop; it makes repeat start or stop calls no-ops, and lets a
     * message 11 handled after stop end the loop instead of rescheduling.
     */
    private boolean running;

    /**
     * Milliseconds between flips, read on every tick, so a change takes effect at the next
     * reschedule.
     */
    private long duration;

    /**
     * Delay before the first tick when start is called; it starts at 0.
     */
    private long currentDelay;

    /**
     * Length in ms for both animations; 0 keeps the durations defined in the animation resources.
     */
    private long animationDuration;

    /**
     * The string re-set on every tick, so each flip rolls the same content out and back in.
     */
    private String flipText;

    /**
     * Last view returned by makeView; it stays null until the factory has been installed.
     */
    private TextView textView;

    /**
     * Layout resource that makeView inflates; its root must be a TextView because makeView casts
     * it.
     */
    private int textViewId;

    /**
     * This is bound to the looper of the thread that constructs the view, so ticks run on that
     * thread.
     */
    private Handler handler;

    public MarqueeFlipView(Context context) {
        super(context);
        // Each method here first asks PatchProxy; when it reports a redirect, accessDispatch runs
        // in place of the body, which returns early.
        if (PatchProxy.isSupport(
                new Object[]{
                        context
                }, this, quickRedirect, false,
                "7191f0e4733bd873662b6ce5d13d7938",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{
                    context
            }, this, quickRedirect, false,
                    "7191f0e4733bd873662b6ce5d13d7938");
            return;
        }
        this.running = false;
        this.currentDelay = 0;
        this.animationDuration = 0;

        // default display duration: 3s
        this.duration = 3000;

        this.handler = new Handler() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void handleMessage(Message msg) {
                if (PatchProxy.isSupport(
                        new Object[]{
                                msg
                        }, this, quickRedirect, false,
                        "983b6257ea485dc44009c1c34af9d795",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{
                            msg
                    }, this, quickRedirect, false,
                            "983b6257ea485dc44009c1c34af9d795");
                    return;
                }
                int what = msg.what;
                switch (what) {
                    case 11:
                        // If the view is stopped, return without queuing another tick, which ends
                        // the loop.
                        if (!MarqueeFlipView.isRunning(MarqueeFlipView.this)) {
                            return;
                        }
                        // The next tick is queued before the text is set. With duration 3000 and a
                        // start delay of 0, flips happen at about 0, 3000 and 6000 ms.
                        MarqueeFlipView.getHandler(MarqueeFlipView.this)
                                .sendEmptyMessageDelayed(11, MarqueeFlipView.getDuration(MarqueeFlipView.this));
                        MarqueeFlipView.this.setText(MarqueeFlipView.getFlipText(MarqueeFlipView.this));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Static accessors let the anonymous Handler read this view's private state.
     */
    public static boolean isRunning(MarqueeFlipView marqueeFlipView) {
        return marqueeFlipView.running;
    }

    public static long getDuration(MarqueeFlipView marqueeFlipView) {
        return marqueeFlipView.duration;
    }

    public static Handler getHandler(MarqueeFlipView marqueeFlipView) {
        return marqueeFlipView.handler;
    }

    public static String getFlipText(MarqueeFlipView marqueeFlipView) {
        return marqueeFlipView.flipText;
    }

    private void setAnimation(boolean enabled) {
        if (PatchProxy.isSupport(
                new Object[]{
                        enabled ? (byte) 1 : (byte) 0
                }, this, quickRedirect, false,
                "7ee11127755fa97f1196ced1857e22b3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    enabled ? (byte) 1 : (byte) 0
            }, this, quickRedirect, false,
                    "7ee11127755fa97f1196ced1857e22b3");
            return;
        }
        // Fresh animations are loaded on each enable, and animationDuration is applied only at
        // this point. A change made while running therefore waits for the next stop and start.
        if (enabled) {
            Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.flip_text_push_up_in);
            Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.flip_text_push_up_out);
            if (animationDuration != 0) {
                animIn.setDuration(animationDuration);
                animOut.setDuration(animationDuration);
            }
            setInAnimation(animIn);
            setOutAnimation(animOut);
        } else {
            // With the animations cleared, setText while stopped swaps the text instantly.
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    public final void setDuration(long duration) {
        if (PatchProxy.isSupport(
                new Object[]{
                        new Long(duration)
                }, this, quickRedirect, false,
                "277e00be09158fa9b5d206fd65c87225",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    new Long(duration)
            }, this, quickRedirect, false,
                    "277e00be09158fa9b5d206fd65c87225");
            return;
        }
        // Read by the handler on each tick, so the new interval applies from the next reschedule.
        this.duration = duration;
    }

    public final void setAnimationDuration(long duration) {
        if (PatchProxy.isSupport(
                new Object[]{
                        new Long(duration)
                }, this, quickRedirect, false,
                "0a1bc63e406a517ce18b619e3688e45e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    new Long(duration)
            }, this, quickRedirect, false,
                    "0a1bc63e406a517ce18b619e3688e45e");
            return;
        }
        // Used only when setAnimation(true) next runs.
        this.animationDuration = duration;
    }

    private void startWithDelay(long delay) {
        if (PatchProxy.isSupport(
                new Object[]{
                        new Long(delay)
                }, this, quickRedirect, false,
                "195377f638b3509cd8846cf9b55d2553",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    new Long(delay)
            }, this, quickRedirect, false,
                    "195377f638b3509cd8846cf9b55d2553");
            return;
        }
        // A repeat start is ignored, so a visibility callback while running does not reset the
        // schedule.
        if (running) {
            return;
        }

        this.currentDelay = delay;
        this.running = true;
        this.setAnimation(true);
        // Removing queued ticks first keeps a single message 11 chain alive.
        this.handler.removeMessages(11);
        // 延迟发消息,引发动画
        this.handler.sendEmptyMessageDelayed(11, delay);
    }

    public final void start() {
        if (PatchProxy.isSupport(
                new Object[]{}, this, quickRedirect, false,
                "4d71a91764bf81d23c9811c03cd04898",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false,
                    "4d71a91764bf81d23c9811c03cd04898");
            return;
        }
        // Reuses the stored delay, which starts at 0, so the first tick is queued that long after
        // starting.
        startWithDelay(this.currentDelay);
    }

    private void stop() {
        if (PatchProxy.isSupport(
                new Object[]{}, this, quickRedirect, false,
                "3586fcc5e7e70f5e9d1864a46d4acf2f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false,
                    "3586fcc5e7e70f5e9d1864a46d4acf2f");
            return;
        }
        // Already stopped means nothing to do, so detach and the visibility callbacks can all call
        // this safely in any order.
        if (!running) {
            return;
        }
        this.running = false;
        this.setAnimation(false);
        this.handler.removeMessages(11);
    }

    public final void setFlipText(String text) {
        if (PatchProxy.isSupport(
                new Object[]{
                        text
                }, this, quickRedirect, false,
                "9c07d3e0c9e8fb48b38f7bb9ade70d61",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    text
            }, this, quickRedirect, false,
                    "9c07d3e0c9e8fb48b38f7bb9ade70d61");
            return;
        }
        // Stored first so later ticks repeat the same string; setText shows it now, animated only
        // when the animations are installed.
        this.flipText = text;
        this.setText(text);
    }

    @Override
    public final View makeView() {
        if (PatchProxy.isSupport(
                new Object[]{}, this, quickRedirect, false,
                "f6c8de8a7e9848fc80279eef4a446be6",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false,
                    "f6c8de8a7e9848fc80279eef4a446be6");
        } else {
            // A null parent means the root's layout_ attributes from the XML are not applied. Each
            // call overwrites textView, so getTextView returns the most recently made view.
            this.textView = (TextView) LayoutInflater.from(getContext())
                    .inflate(this.textViewId, null);
            return this.textView;
        }
    }

    public final TextView getTextView() {
        return this.textView;
    }

    /**
     * 设置布局
     */
    public final void setTextViewId(@LayoutRes int textViewId) {
        if (PatchProxy.isSupport(
                new Object[]{
                        new Integer(textViewId)
                }, this, quickRedirect, false,
                "4c6cc8c51e79fa3d036e2573d3e13c3a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    new Integer(textViewId)
            }, this, quickRedirect, false,
                    "4c6cc8c51e79fa3d036e2573d3e13c3a");
            return;
        }
        // The id is stored first because setFactory calls makeView right away to create the child
        // views.
        this.textViewId = textViewId;
        setFactory(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(
                new Object[]{}, this, quickRedirect, false,
                "b2bb2b2997b1316b7138c985f5014230",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false,
                    "b2bb2b2997b1316b7138c985f5014230");
            return;
        }
        super.onDetachedFromWindow();
        // Stopping removes queued ticks so the handler stops updating a view that is off screen.
        stop();
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        if (PatchProxy.isSupport(
                new Object[]{
                        view,
                        new Integer(visibility)
                }, this, quickRedirect, false,
                "fff99bc760b980d66c3996dc90c11858",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    view,
                    new Integer(visibility)
            }, this, quickRedirect, false,
                    "fff99bc760b980d66c3996dc90c11858");
            return;
        }
        super.onVisibilityChanged(view, visibility);
        // VISIBLE restarts the loop; INVISIBLE or GONE stops it.
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.isSupport(
                new Object[]{
                        new Integer(visibility)
                }, this, quickRedirect, false,
                "7dcaf7f7f689b5d681582af08c57bd55",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    new Integer(visibility)
            }, this, quickRedirect, false,
                    "7dcaf7f7f689b5d681582af08c57bd55");
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // The window path gets the same rule, so hiding the window also pauses flipping.
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }
}
