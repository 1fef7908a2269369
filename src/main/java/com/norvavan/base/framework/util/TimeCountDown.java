/*
 * Adapts Android's CountDownTimer to a callback: each tick and the final finish are passed on to a
 * listener given at construction, which may be null.
 */
package com.norvavan.base.framework.util;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports its ticks and its end to a listener.
 */
public class TimeCountDown extends CountDownTimer {

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final CountDownListener listener;

    public TimeCountDown(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null listener lets the timer run silently instead of throwing on every tick.
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
