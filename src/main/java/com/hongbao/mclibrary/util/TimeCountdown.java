/*
 * Stores only the total remaining seconds. The getters split it into fields on demand, and the
 * text getters pad each field to two digits.
 */
package com.hongbao.mclibrary.util;

import android.os.Handler;

import java.util.Locale;

/**
 * Counts hours, minutes and seconds down: once started it sends what 322 to the handler each
 * second until stopped, and the handler ticks it.
 */
public class TimeCountdown implements Runnable {
    private long remaining;
    private Handler handler;

    public TimeCountdown(long hours, long minutes, long seconds) {
        // For example, 1, 2, 3 gives 3600 + 120 + 3 = 3723 seconds.
        remaining = hours * 3600 + minutes * 60 + seconds;
    }

    public void start(Handler handler) {
        this.handler = handler;
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(322);
        // Reposting itself keeps the one-second cycle going until stop removes the pending post.
        handler.postDelayed(this, 1000);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    public void tick() {
        // Stops at 0 instead of going negative, so extra ticks do nothing.
        if (remaining > 0) {
            remaining--;
        }
    }

    public long getHours() {
        return remaining / 3600;
    }

    public long getMinutes() {
        // 3723 seconds gives 62 % 60 = 2 minutes. getHours has no modulus, so 100 hours shows as
        // 100.
        return remaining / 60 % 60;
    }

    public long getSeconds() {
        return remaining % 60;
    }

    public String getHourText() {
        return String.format(Locale.US, "%02d", getHours());
    }

    public String getMinuteText() {
        return String.format(Locale.US, "%02d", getMinutes());
    }

    public String getSecondText() {
        return String.format(Locale.US, "%02d", getSeconds());
    }
}
