package com.lanvatra.xiongmaozhuan.widget.onclick;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击
 * <p>
 * A click that comes within 500 ms of the last accepted one is dropped, so a quick double tap
 * sends one request or opens one screen. Every accepted click calls onSingleClick.
 */
public abstract class OnClickListenerWrap implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;

    //上次有效点击的时间，-1 表示还没有点击过
    private long mLastClickTime = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != -1 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onSingleClick();
    }

    protected abstract void onSingleClick();
}
