package com.google.android.gms.internal.ads;

import android.widget.TextView;

/**
 * Small text helpers shared by the ball tasks and AppUtils.
 */
public final class uy0 {
    private uy0() {
    }

    /** Shows the number as plain text. */
    public static void v(Number number, TextView view) {
        view.setText(String.valueOf(number));
    }

    public static StringBuilder q(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String j(String prefix, int value) {
        return prefix + value;
    }

    public static String m(String first, String second) {
        return first + second;
    }
}
