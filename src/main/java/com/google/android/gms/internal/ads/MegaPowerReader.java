package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.widget.TextView;

import java.util.List;

import app.checks.AppUtils;
import app.consent.RandomDigitsTask;

/**
 * MegaPower's reader. Like TextSampleReader's type 10, it posts four distinct numbers from 1 to 62
 * for ball1 to ball4 and one from 1 to 15 for bonusBall, after the delay; letterBall gets a letter
 * from A to Z at once.
 */
public final class MegaPowerReader {
    public final TextView ball1, ball2, ball3, ball4, bonusBall, letterBall;
    public final long delayMs;

    public MegaPowerReader(TextView ball1, TextView ball2, TextView ball3, TextView ball4, TextView bonusBall,
            TextView letterBall, long delayMs) {
        this.ball1 = ball1;
        this.ball2 = ball2;
        this.ball3 = ball3;
        this.ball4 = ball4;
        this.bonusBall = bonusBall;
        this.letterBall = letterBall;
        this.delayMs = delayMs;
    }

    public void showRandomValues() {
        List<Integer> numbers = AppUtils.getRangeList(1, 62, 4);
        new Handler().postDelayed(new RandomDigitsTask(this, numbers, 0), delayMs);
        List<Integer> bonus = AppUtils.getRangeList(1, 15, 1);
        new Handler().postDelayed(new RandomDigitsTask(this, bonus, 1), delayMs);
        int letter = (Integer) AppUtils.getRangeList(1, 26, 1).get(0);
        letterBall.setText(String.valueOf((char) ('A' + letter - 1)));
    }
}
