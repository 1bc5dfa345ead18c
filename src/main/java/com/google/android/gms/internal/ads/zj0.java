package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.widget.TextView;

import java.util.List;

import app.checks.AppUtils;
import app.consent.RandomDigitsTask;

/**
 * MegaPower's reader. Like TextSampleReader's type 10, it posts four distinct numbers from 1 to 62
 * for z, A, B and C and one from 1 to 15 for D, after the delay; the sixth view, E, gets a letter
 * from A to Z at once.
 */
public final class zj0 {
    public final TextView z, A, B, C, D, E;
    public final long delayMs;

    public zj0(TextView z, TextView A, TextView B, TextView C, TextView D, TextView E, long delayMs) {
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.delayMs = delayMs;
    }

    public void a() {
        List<Integer> numbers = AppUtils.getRangeList(1, 62, 4);
        new Handler().postDelayed(new RandomDigitsTask(this, numbers, 0), delayMs);
        List<Integer> bonus = AppUtils.getRangeList(1, 15, 1);
        new Handler().postDelayed(new RandomDigitsTask(this, bonus, 1), delayMs);
        int letter = (Integer) AppUtils.getRangeList(1, 26, 1).get(0);
        E.setText(String.valueOf((char) ('A' + letter - 1)));
    }
}
