/*
 * Turns ScrollView's scroll callbacks into a scroll state that a listener can follow: 0 when idle,
 * 1 while a finger drags the content, and 2 while the content keeps moving after release. The
 * touch overrides set the shared touched flag on ACTION_DOWN and clear it on ACTION_UP or
 * ACTION_CANCEL, and onScrollChanged picks state 1 or 2 from that flag. Settling is found by
 * polling: postScrollCheck queues message 1 on a main-looper Handler 80 ms ahead. The callback
 * requeues that message while the view is touched or scrollY still moves, then sets state 0.
 */
package com.meituan.android.legwork.common.pullToRefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ObservableScrollView extends ScrollView {
    /**
     * Static hook passed to the PatchProxy checks on the view itself. When a check reports true,
     * accessDispatch runs instead of the shown body; in the two touch overrides that follow a
     * second check, it runs in place of only part of the body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It chooses between drag state 1 and
     * state 2 for movement after release, and it keeps the settle poll alive while a finger rests
     * without moving.
     */
    private boolean touched;
    /**
     * Holds 0, 1 or 2, starting at 0; only setScrollState changes it.
     */
    private int scrollState;
    private OnScrollListener scrollListener;
    /**
     * Bound to the main looper, so the poll and the setScrollState call it ends with run on the UI
     * thread whichever thread builds the view.
     */
    private Handler scrollHandler;

    public interface OnScrollListener {
        /**
         * Called on each onScrollChanged with the touched flag at that moment and the new and old
         * horizontal and vertical offsets.
         */
        void onScrolled(ObservableScrollView scrollView, boolean isTouched, int l, int t, int oldl, int oldt);

        /**
         * Called only when the state value actually changes.
         */
        void onScrollStateChanged(ObservableScrollView scrollView, int newState);
    }

    public ObservableScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "18c994e75ad5dec4c2e09c704ebc9076", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "18c994e75ad5dec4c2e09c704ebc9076");
            return;
        }
        this.touched = false;
        this.scrollState = 0;
        // Each constructor builds its own copy of this same poll callback, so a change to the
        // polling logic has to be made in all three.
        this.scrollHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public static ChangeQuickRedirect changeRedirect;
            // Last sampled scrollY. MIN_VALUE means no sample yet, so the first tick after a
            // scroll never counts as settled.
            private int lastY = Integer.MIN_VALUE;

            @Override
            public final boolean handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, "b931d223f324c5fab6af5679ab37392e", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, "b931d223f324c5fab6af5679ab37392e")).booleanValue();
                }
                if (msg.what == 1) {
                    int scrollY = ObservableScrollView.this.getScrollY();
                    ObservableScrollView.logDebug(ObservableScrollView.this, "handleMessage, lastY = " + this.lastY + ", y = " + scrollY);
                    // Settled only when untouched and unchanged since the previous tick. For
                    // example, samples 300 then 300 after the finger is up end the poll, while 300
                    // then 280 queue another tick 80 ms later.
                    if (ObservableScrollView.isTouched(ObservableScrollView.this) || this.lastY != scrollY) {
                        this.lastY = scrollY;
                        ObservableScrollView.rescheduleScrollCheck(ObservableScrollView.this);
                        return true;
                    }
                    // Cleared so the next scroll starts a fresh comparison.
                    this.lastY = Integer.MIN_VALUE;
                    ObservableScrollView.resetScrollState(ObservableScrollView.this, 0);
                    return true;
                }
                // Messages other than what == 1 are left to the Handler.
                return false;
            }
        });
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "eb56951ed12735f69e7b00b302f3f576", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "eb56951ed12735f69e7b00b302f3f576");
            return;
        }
        this.touched = false;
        this.scrollState = 0;
        // Same poll callback as in the one-argument constructor.
        this.scrollHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public static ChangeQuickRedirect changeRedirect;
            private int lastY = Integer.MIN_VALUE;

            @Override
            public final boolean handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, "b931d223f324c5fab6af5679ab37392e", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, "b931d223f324c5fab6af5679ab37392e")).booleanValue();
                }
                if (msg.what == 1) {
                    int scrollY = ObservableScrollView.this.getScrollY();
                    ObservableScrollView.logDebug(ObservableScrollView.this, "handleMessage, lastY = " + this.lastY + ", y = " + scrollY);
                    if (ObservableScrollView.isTouched(ObservableScrollView.this) || this.lastY != scrollY) {
                        this.lastY = scrollY;
                        ObservableScrollView.rescheduleScrollCheck(ObservableScrollView.this);
                        return true;
                    }
                    this.lastY = Integer.MIN_VALUE;
                    ObservableScrollView.resetScrollState(ObservableScrollView.this, 0);
                    return true;
                }
                return false;
            }
        });
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeRedirect, false, "9f73483eda445cd594ad419acaa5bab1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeRedirect, false, "9f73483eda445cd594ad419acaa5bab1");
            return;
        }
        this.touched = false;
        this.scrollState = 0;
        // Same poll callback again.
        this.scrollHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public static ChangeQuickRedirect changeRedirect;
            private int lastY = Integer.MIN_VALUE;

            @Override
            public final boolean handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, "b931d223f324c5fab6af5679ab37392e", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, "b931d223f324c5fab6af5679ab37392e")).booleanValue();
                }
                if (msg.what == 1) {
                    int scrollY = ObservableScrollView.this.getScrollY();
                    ObservableScrollView.logDebug(ObservableScrollView.this, "handleMessage, lastY = " + this.lastY + ", y = " + scrollY);
                    if (ObservableScrollView.isTouched(ObservableScrollView.this) || this.lastY != scrollY) {
                        this.lastY = scrollY;
                        ObservableScrollView.rescheduleScrollCheck(ObservableScrollView.this);
                        return true;
                    }
                    this.lastY = Integer.MIN_VALUE;
                    ObservableScrollView.resetScrollState(ObservableScrollView.this, 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Removing any pending message 1 before sending keeps a single tick queued from here, so a
     * burst of scroll callbacks pushes the settle check back until 80 ms pass with no new post.
     */
    private void postScrollCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "864c1679ba547e725b3167fe97cc4fd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "864c1679ba547e725b3167fe97cc4fd6");
            return;
        }
        this.scrollHandler.removeMessages(1);
        this.scrollHandler.sendEmptyMessageDelayed(1, 80L);
    }

    /**
     * Keeps one listener; a later call replaces the earlier one, and null turns notifications off.
     */
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeRedirect, false, "35e909ab03c27994b51810562c850459", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeRedirect, false, "35e909ab03c27994b51810562c850459")).booleanValue();
        }
        // When this second check reports true, it replaces only the ACTION_DOWN bookkeeping, and
        // super.onInterceptTouchEvent runs either way.
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeRedirect, false, "a0b0931beecf45829854a26c1846aaa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ev}, this, changeRedirect, false, "a0b0931beecf45829854a26c1846aaa8");
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // a finger went down: the view counts as touched until it is lifted
            logDebug(this, "handleEvent, action = " + ev.getAction());
            this.touched = true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The lift or cancel is recorded here as well, because onTouchEvent is not called for it when
     * a child takes the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            logDebug(this, "dispatchTouchEvent, action = " + action);
            this.touched = false;
            // A drag that ends without momentum brings no further onScrollChanged call, so only
            // this tick can move the state from 1 back to 0.
            postScrollCheck();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeRedirect, false, "d317a332b7b3b250336d16c36fe448cc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeRedirect, false, "d317a332b7b3b250336d16c36fe448cc")).booleanValue();
        }
        // As in onInterceptTouchEvent, this check replaces only the UP/CANCEL handling. Repeating
        // what dispatchTouchEvent already did does no harm, because postScrollCheck drops the
        // earlier pending tick.
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeRedirect, false, "53d90a99ffaadb7a5670cdf70e2af1eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ev}, this, changeRedirect, false, "53d90a99ffaadb7a5670cdf70e2af1eb");
        } else {
            int action = ev.getAction();
            // finger lifted or gesture cancelled: wait for the scroll to settle
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                logDebug(this, "handleEvent, action = " + ev.getAction());
                this.touched = false;
                postScrollCheck();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)}, this, changeRedirect, false, "300058138b81f79e41d8bbb104a245d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)}, this, changeRedirect, false, "300058138b81f79e41d8bbb104a245d5");
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        logDebug(this, String.format("onScrollChanged, isTouched = %s, l: %d --> %d, t: %d --> %d", Boolean.valueOf(this.touched), Integer.valueOf(oldl), Integer.valueOf(l), Integer.valueOf(oldt), Integer.valueOf(t)));
        // A scroll while touched is a drag. Any other scroll is momentum, so each such call also
        // restarts the 80 ms settle timer.
        if (this.touched) {
            setScrollState(1);
        } else {
            setScrollState(2);
            postScrollCheck();
        }
        if (this.scrollListener != null) {
            // The state is updated before this call, so inside onScrolled the reported state
            // already matches the touched flag.
            this.scrollListener.onScrolled(this, this.touched, l, t, oldl, oldt);
        }
    }

    /**
     * Notifies only on a real transition. The repeated same-state calls made for each scroll frame
     * stay silent.
     */
    private void setScrollState(int state) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(state)}, this, changeRedirect, false, "0c7bd9916fe7dfbac2ffc56e6e6ed0b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(state)}, this, changeRedirect, false, "0c7bd9916fe7dfbac2ffc56e6e6ed0b1");
        } else if (this.scrollState != state) {
            logDebug(this, String.format("---- onScrollStateChanged, state: %d --> %d", Integer.valueOf(this.scrollState), Integer.valueOf(state)));
            this.scrollState = state;
            if (this.scrollListener != null) {
                this.scrollListener.onScrollStateChanged(this, this.scrollState);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d050181dcd64b50b5f8dd2f4495bcba5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d050181dcd64b50b5f8dd2f4495bcba5");
            return;
        }
        super.onDetachedFromWindow();
        // Drops queued ticks so no poll runs, and no listener is called from it, after the view
        // leaves the window.
        this.scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty body: the debug strings built at each call site go nowhere.
     */
    public static void logDebug(ObservableScrollView observableScrollView, String msg) {
    }

    public static void resetScrollState(ObservableScrollView observableScrollView, int state) {
        // The state argument is ignored; state 0 is set every time.
        observableScrollView.setScrollState(0);
    }

    /**
     * Static accessors that let the poll callback read the flag and requeue the tick.
     */
    public static boolean isTouched(ObservableScrollView observableScrollView) {
        return observableScrollView.touched;
    }

    public static void rescheduleScrollCheck(ObservableScrollView observableScrollView) {
        observableScrollView.postScrollCheck();
    }
}
