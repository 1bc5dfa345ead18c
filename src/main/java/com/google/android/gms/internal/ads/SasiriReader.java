package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.widget.TextView;

import java.util.List;

import app.checks.AppUtils;

/**
 * Sasiri's reader: after the delay, each of its three views shows one digit from 0 to 9, drawn as
 * RandomTextLoader draws its digits.
 */
public final class SasiriReader {
    private final TextView[] views;
    private final long delayMs;

    public SasiriReader(TextView first, TextView second, TextView third, long delayMs) {
        this.views = new TextView[]{first, second, third};
        this.delayMs = delayMs;
    }

    public void showRandomDigits() {
        for (TextView view : views) {
            List<Integer> digit = AppUtils.getRangeList(0, 9, 1);
            new Handler().postDelayed(() -> TextHelpers.showNumber(digit.get(0), view), delayMs);
        }
    }
}
