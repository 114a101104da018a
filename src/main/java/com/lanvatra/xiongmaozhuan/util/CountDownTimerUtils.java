package com.lanvatra.xiongmaozhuan.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for the "send verification code" button: the view is disabled while it runs and
 * enabled again when it ends. Subclasses set the text.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
    }
}
