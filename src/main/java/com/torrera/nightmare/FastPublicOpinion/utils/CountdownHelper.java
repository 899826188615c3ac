/*
 * Wraps Android's CountDownTimer so a caller gets the remaining time as an hours:minutes:seconds
 * string on each tick and a call when the time runs out. The timer is built once in the
 * constructor with a fixed length; start and cancel only drive it.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * 倒计时: 每个间隔把剩余时间按 时:分:秒 交给回调, 结束时通知
 */
public class CountdownHelper {

    public interface CountdownCallback {
        void onCountdownEnd();

        void onCountdownText(String text);
    }

    /**
     * Built once and never replaced, so each start counts down the same total length from the
     * beginning.
     */
    private final CountDownTimer timer;

    public CountdownHelper(long millisInFuture, long interval, final CountdownCallback callback) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated, so 2999 ms remaining shows 00:00:02. Hours are not
                // wrapped at a day: 3725000 ms gives 01:02:05, and 90000 s gives 25:00:00.
                long seconds = millisUntilFinished / 1000;
                callback.onCountdownText(String.format(Locale.CHINA, "%02d:%02d:%02d",
                        seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // Runs only when the time runs out; after cancel it is not called.
                callback.onCountdownEnd();
            }
        };
    }

    public void start() {
        // Calling start again restarts the countdown from the full length.
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
