package com.sankuai.waimai.platform.utils.time;

import android.os.CountDownTimer;

/**
 * A count-down with a tick every interval; cancel stops it.
 */
public abstract class CountDownTimer2 {
    private final CountDownTimer timer;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimer2.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownTimer2.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final CountDownTimer2 start() {
        timer.start();
        return this;
    }

    public final void cancel() {
        timer.cancel();
    }
}
