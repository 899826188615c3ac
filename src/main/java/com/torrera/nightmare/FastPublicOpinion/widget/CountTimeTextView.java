/*
 * A text view that owns at most one CountdownHelper and relays its end and text callbacks to a
 * registered CountTimeListener. It never sets its own text, so the listener decides what to show.
 * startTimer replaces any running countdown, and cancelTimer stops and releases it.
 */
package com.torrera.nightmare.FastPublicOpinion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torrera.nightmare.FastPublicOpinion.utils.CountdownHelper;

public class CountTimeTextView extends AppCompatTextView {
    public CountTimeTextView(@NonNull Context context) {
        super(context);
    }

    public CountTimeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTimeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CountdownHelper timer;

    public void setCountTimeListener(CountTimeListener countTimeListener) {
        listener = countTimeListener;
    }

    private CountTimeListener listener;

    /**
     * onTick receives each text produced by CountdownHelper; onFinish fires when the countdown
     * ends.
     */
    public interface CountTimeListener {
        void onFinish(); //计时结束

        void onTick(String val); // 回调的值
    }

    /**
     * Clearing the reference lets startTimer build a new helper. A second call finds null and does
     * nothing.
     */
    public void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancels first, so the null check that follows always passes and a fresh helper gets the new
     * duration and interval. The listener must be set before the callbacks arrive, because they
     * call it directly.
     */
    public void startTimer(long timeMills, long millisInterval) {
        cancelTimer();
        if (null == timer) {
            timer = new CountdownHelper(timeMills, millisInterval, new CountdownHelper.CountdownCallback() {
                @Override
                public void onCountdownEnd() {
                    listener.onFinish();
                }

                @Override
                public void onCountdownText(String text) {
                    listener.onTick(text);
                }
            });
        }
        timer.start();
    }
}
