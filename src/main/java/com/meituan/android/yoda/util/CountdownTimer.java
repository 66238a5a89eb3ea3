package com.meituan.android.yoda.util;

import android.os.CountDownTimer;

import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.android.yoda.interfaces.VerifyCallback;

/**
 * Counts down on the main thread: each interval tells the tick callback the seconds left as a
 * label ("59s"), the end tells the finish callback.
 */
public final class CountdownTimer {

    public boolean running;

    private final CountDownTimer timer;

    private CountdownTimer(long total, long interval, VerifyCallback tick, OtherTypeListener finish) {
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tick != null) {
                    tick.onCallback((millisUntilFinished + 999) / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                running = false;
                if (finish != null) {
                    finish.onEvent();
                }
            }
        };
    }

    public static CountdownTimer create(long total, long interval, VerifyCallback tick, OtherTypeListener finish) {
        return new CountdownTimer(total, interval, tick, finish);
    }

    public void start() {
        running = true;
        timer.start();
    }

    public void cancel() {
        running = false;
        timer.cancel();
    }
}
