package com.meituan.android.paybase.common.utils.anim;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * One piece of a drawn animation, played on the clock: each draw shows the frame at the time
 * played so far. An item with a duration runs its runs (repeat count; -1 runs for ever) and then
 * holds its last frame, and its listener is told once, on the main thread. An item without a
 * duration (-1) runs until it is replaced.
 */
public class AnimItem {

    /** Told when an item has run all its runs. */
    public interface AnimListener {
        void onAnimEnd(AnimItem item);
    }

    /** Where in its run the item starts when played, 0 to 1. */
    public float progress;
    private int repeatCount = 1;
    private AnimListener animListener;
    private long startTime = -1;
    private boolean initialised;
    private boolean ended;

    public void init() {
    }

    /** The length of one run in ms, or -1 for an item without an end of its own. */
    public int getDuration() {
        return -1;
    }

    /** Sets the frame of this time (ms into the run). */
    public void onFrame(int frameTime) {
    }

    public void draw(Canvas canvas) {
        onFrame(getElapsedTime());
    }

    /**
     * How many runs it makes, counted from the start of the run it is in when it is playing; -1
     * runs for ever.
     */
    public AnimItem setRepeatCount(int repeatCount) {
        int duration = duration();
        if (startTime >= 0 && duration > 0 && !ended) {
            long played = SystemClock.uptimeMillis() - startTime;
            startTime += played / duration * duration;
        }
        this.repeatCount = repeatCount;
        return this;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public AnimItem setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
        return this;
    }

    /** Starts it from its progress. */
    public void play() {
        int duration = duration();
        startTime = SystemClock.uptimeMillis() - (duration > 0 ? (long) (progress * duration) : 0);
        ended = false;
    }

    public boolean isPlaying() {
        return startTime >= 0 && !ended;
    }

    /** The ms into the current run (the run's end once it has ended; 0 before it is played). */
    public int getElapsedTime() {
        if (startTime < 0) {
            return 0;
        }
        long played = SystemClock.uptimeMillis() - startTime;
        int duration = duration();
        if (duration <= 0) {
            return (int) played;
        }
        if (repeatCount >= 0 && played >= (long) Math.max(repeatCount, 1) * duration) {
            end();
            return duration;
        }
        return (int) (played % duration);
    }

    /** Where the item is in its run, 0 to 1 (0 for an item without a duration). */
    public float getProgress() {
        int duration = duration();
        return duration > 0 ? (float) getElapsedTime() / duration : 0;
    }

    /** The duration once init has set the keys it is read from. */
    private int duration() {
        prepare();
        return getDuration();
    }

    private void prepare() {
        if (!initialised) {
            initialised = true;
            init();
        }
    }

    private void end() {
        if (ended) {
            return;
        }
        ended = true;
        final AnimListener listener = animListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAnimEnd(this));
        }
    }
}
