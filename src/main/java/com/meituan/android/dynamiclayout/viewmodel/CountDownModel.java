/*
 * Keeps one CountdownState per DynamicLayoutManager and feeds each bound view node a string value
 * from it. bind registers the node's listener on that state and, when the "count-down" attribute
 * is "true" and a new config object arrives, builds a CountdownTimer from either a deadline or
 * start, end, interval and step attributes. The timer ticks on the main looper and steps its value
 * toward the target, and each tick calls dispatch, which notifies the listeners through onUpdate.
 * currentValue returns the timer's value while counting and otherwise a token of the "stats"
 * attribute. onResult, registered on the first bind for a manager, cancels that manager's timer
 * and drops its state.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.ControllerCallback;
import com.meituan.android.dynamiclayout.controller.ControllerListener;
import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Provides a countdown value, or one of the "stats" values, per layout to the view nodes bound to it.
 */
public final class CountDownModel extends BaseTag implements ControllerCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak keys let an entry disappear once its manager is no longer strongly referenced
     * elsewhere.
     */
    public Map<DynamicLayoutManager, CountdownState> stateByView;
    /**
     * Lazily filled split of the "stats" attribute; stays null while that attribute is empty or
     * missing.
     */
    private String[] statTokens;

    public CountDownModel() {
        stateByView = new WeakHashMap<>();
    }

    /**
     * A null manager does nothing. The first bind for a manager creates its state, registers this
     * model as a callback and stores the manager's callbackDispatcher. A later bind with a
     * different config resets the index and cancels the running timer.
     */
    public final void bind(DynamicLayoutManager ctx, ViewNode viewNode, JSONObject config, CountdownListener owner) {
        if (ctx == null) {
            return;
        }

        CountdownState s = stateByView.get(ctx);
        if (s != null) {
            // Reference comparison: binding again with the same JSONObject instance keeps the
            // current timer running.
            if (config != s.config) {
                s.reset();
            }
        } else {
            s = new CountdownState();
            ctx.onUpdate(this);
            stateByView.put(ctx, s);
            s.binding = ctx.callbackDispatcher;
        }
        s.addListener(viewNode, owner);

        // Because config is stored at the end, repeated binds with one config object build the
        // timer only once.
        if (config != s.config && "true".equalsIgnoreCase(getAttribute("count-down"))) {
            s.counting = true;
            boolean needStart = true;
            long start;
            long end;
            // Deadline mode counts the remaining milliseconds down to 0, e.g. timestamp 1000 and
            // deadline 61000 give start 60000 and end 0.
            long deadline = VariableUtils.resolveLong(null, null, getAttribute("count-down-deadline"), config, ctx, -1L);
            if (deadline > 0) {
                // The layout's own timestamp is preferred, falling back to the wall clock when it
                // is absent or not positive.
                long currentStart = ctx.layoutInfo != null ? ctx.layoutInfo.getTimestamp() : -1;
                if (currentStart <= 0) {
                    currentStart = System.currentTimeMillis();
                }
                // The deadline has passed, so the timer is built but never started and shows its
                // start value 0.
                if (currentStart >= deadline) {
                    start = 0;
                    end = -1;
                    needStart = false;
                } else {
                    start = deadline - currentStart;
                    end = 0;
                }
            } else {
                start = VariableUtils.resolveLong(null, null, getAttribute("count-down-start"), config, ctx, -1L);
                end = VariableUtils.resolveLong(null, null, getAttribute("count-down-end"), config, ctx, -1L);
            }
            // Nothing to count, so the shown value is fixed at 0.
            if (start == end) {
                start = 0;
                needStart = false;
            }

            // Missing interval or step resolve to -1; an interval of -1 or 0 keeps the timer
            // stopped.
            long interval = VariableUtils.resolveLong(null, null, getAttribute("count-down-interval"), config, ctx, -1L);
            if (interval <= 0) {
                needStart = false;
            }
            long step = VariableUtils.resolveLong(null, null, getAttribute("count-down-step"), config, ctx, -1L);
            if (step == 0) {
                needStart = false;
            }
            // onTick subtracts step, so a positive step needs start >= end and a negative one
            // start <= end, e.g. start 10, end 0, step 1 runs, while start 0, end 10, step 1 does
            // not.
            if (step > 0 && start < end) {
                needStart = false;
            }
            if (step < 0 && start > end) {
                needStart = false;
            }
            // Duration in ms is the number of steps times the interval, e.g. start 60000, end 0,
            // interval 1000, step 1000 gives 60000.
            long total = step != 0 ? Math.abs((end - start) * interval / step) : 0;
            CountdownTimer countdownTimer = new CountdownTimer(total, interval, start, end, step, ctx.countdownOwner);
            // Links the timer back to this state so its ticks reach dispatch.
            s.attachTimer(countdownTimer);
            if (needStart) {
                s.config = config;
                s.timer.start();
            }
        }

        // Remembered so the config check on the next bind can tell a new object from a repeat.
        s.config = config;
    }

    private String readStats() {
        return getAttribute("stats");
    }

    public final String getName() {
        return getAttribute("name");
    }

    /**
     * Null when the manager was never bound or its state was removed by onResult.
     */
    public final String currentValue(DynamicLayoutManager ctx) {
        CountdownState s = stateByView.get(ctx);
        if (s == null) {
            return null;
        }
        return s.getValue();
    }

    /**
     * Example: "a;b;c" yields three tokens; the result is cached after the first non-empty read.
     */
    public String[] getStats() {
        if (statTokens != null) {
            return statTokens;
        }

        String tmp = readStats();
        if (!TextUtils.isEmpty(tmp)) {
            statTokens = tmp.split(";");
        }
        return statTokens;
    }

    @Override
    public final void onResult(ControllerListener listener) {
        if (listener instanceof DynamicLayoutManager) {
            if (stateByView != null) {
                CountdownState s = stateByView.get(listener);
                if (s != null) {
                    s.reset();
                    stateByView.remove(listener);
                }
            }
        }
    }

    public static String[] statsOf(CountDownModel model) {
        return model.getStats();
    }

    /**
     * Per-manager data: weakly keyed listeners, the timer, the last config, the counting flag and
     * the stats index.
     */
    public final class CountdownState {
        /**
         * Notified after every dispatch pass.
         */
        DynamicLayoutManager.Callback2 binding;
        public CountdownTimer timer;
        public JSONObject config;
        public Map<ViewNode, CountdownListener> listeners;
        public boolean counting;
        public int index;

        private CountdownState() {
        }

        public final void addListener(ViewNode vn, CountdownListener l) {
            if (listeners == null) {
                listeners = new WeakHashMap<>();
            }
            listeners.put(vn, l);
        }

        /**
         * While counting, entries whose view node has a non-zero order are removed instead of
         * notified. Once listeners exist, binding.onFinished runs after every pass, and if
         * removals left no listeners the timer is cancelled via reset.
         */
        public final void dispatch(CountDownModel model) {
            boolean hasListenerFinished = false;
            if (listeners != null) {
                Iterator<Map.Entry<ViewNode, CountdownListener>> iterator = listeners.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<ViewNode, CountdownListener> vl = iterator.next();
                    ViewNode vn = vl.getKey();
                    if (counting && vn.getOrder() != 0) {
                        iterator.remove();
                        hasListenerFinished = true;
                    } else {
                        CountdownListener c = vl.getValue();
                        if (c != null) {
                            c.onUpdate(model);
                        }
                    }
                }

                if (binding != null) {
                    binding.onFinished();
                }

                if (hasListenerFinished) {
                    if (listeners.size() <= 0) {
                        reset();
                    }
                }
            }
        }

        /**
         * Leaves the counting flag and the listeners untouched.
         */
        public final void reset() {
            index = 0;
            if (timer != null) {
                timer.cancel();
            }
        }

        public final void attachTimer(CountdownTimer countdownTimer) {
            timer = countdownTimer;
            countdownTimer.state = this;
        }

        /**
         * Counting gives the timer's number, or "0" without a timer; otherwise the stats token at
         * index, or null when there are no tokens or index is out of range.
         */
        public final String getValue() {
            if (counting) {
                if (timer instanceof CountdownTimer) {
                    return timer.getValueText();
                } else {
                    return "0";
                }
            } else {
                String[] stats = statsOf(CountDownModel.this);
                if (stats != null && stats.length > 0 && index < stats.length) {
                    return stats[index];
                }
            }

            return null;
        }
    }

    /**
     * Steps a value toward a target on main-looper messages until a deadline measured with
     * elapsedRealtime.
     */
    public final class CountdownTimer {
        private Handler handler;
        /**
         * Checked by the handler before each tick so a cancelled timer stops even if a message was
         * already queued.
         */
        boolean cancelled;
        private long remaining;
        public long interval;
        public long startValue;
        public long value;
        public long targetValue;
        public long step;
        /**
         * Set by start from remaining; the handler finishes once elapsedRealtime reaches it.
         */
        long deadline;
        public CountdownState state;
        public CountdownOwner listener;

        public CountdownTimer(long millisInFuture, long countDownInterval,
                       long start, long target, long step, CountdownOwner owner) {
            cancelled = false;
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public final void handleMessage(Message msg) {

                    synchronized (this) {
                        if (cancelled) {
                            return;
                        }

                        // Monotonic clock, so wall-clock changes do not stretch or cut the
                        // countdown.
                        final long millisLeft = deadline - SystemClock.elapsedRealtime();

                        if (millisLeft <= 0) {
                            finish();
                        } else {
                            long lastTickStart = SystemClock.elapsedRealtime();
                            onTick(millisLeft);

                            // Worked case: interval 1000 and a 30 ms tick give delay 970; a 2500
                            // ms tick gives -1500, raised by 1000 twice to 500.
                            long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                            long delay;
                            if (millisLeft < interval) {
                                // last tick: wait only for the time that is left
                                delay = millisLeft - tickDuration;
                                if (delay < 0) {
                                    delay = 0;
                                }
                            } else {
                                // take into account onTick taking time to execute
                                delay = interval - tickDuration;

                                // special case: onTick took more than interval to
                                // complete, skip to next interval
                                while (delay < 0) delay += interval;
                            }

                            // What 1 denotes is MSG, so cancel's removeMessages also drops this
                            // pending tick.
                            sendMessageDelayed(obtainMessage(1), delay);
                        }
                    }
                }
            };

            this.remaining = millisInFuture;
            this.value = start;
            this.startValue = start;
            this.targetValue = target;
            this.step = step;
            this.interval = countDownInterval;
            this.listener = owner;
        }

        /**
         * Jumps the value to the target and dispatches only if it is not already there.
         */
        public final void finish() {
            cancel();

            if (value != targetValue) {
                value = targetValue;
                if (state != null) {
                    state.dispatch(CountDownModel.this);
                }
            }

            if (listener != null) {
                getName();
            }
        }

        /**
         * Clamps at the target, e.g. value 5, step 2, target 0 gives 3, 1, then 0 instead of -1.
         */
        void onTick(long millisUntilFinished) {
            value -= step;
            if (step > 0 && value < targetValue || step < 0 && value > targetValue) {
                value = targetValue;
            }

            if (state != null) {
                state.dispatch(CountDownModel.this);
            }
        }

        public final String getValueText() {
            return String.valueOf(value);
        }

        /**
         * Sets the flag and removes queued tick messages.
         */
        public final synchronized void cancel() {
            cancelled = true;
            handler.removeMessages(MSG);
        }

        /**
         * With no time left finish runs at once; the message posted afterwards is then ignored
         * because finish set cancelled.
         */
        public final synchronized void start() {
            cancelled = false;
            if (remaining <= 0) {
                finish();
            }
            deadline = SystemClock.elapsedRealtime() + remaining;
            // Sent without delay, so the first tick runs right away, e.g. start 10, step 1 shows 9
            // immediately.
            handler.sendMessage(handler.obtainMessage(MSG));
        }

        private static final int MSG = 1;
    }

    /**
     * Empty type; the timer receives it from the manager's countdownOwner.
     */
    public interface CountdownOwner {
    }

    /**
     * Called by dispatch on each tick or finish for every view node still registered.
     */
    public interface CountdownListener {
        void onUpdate(CountDownModel model);
    }
}
