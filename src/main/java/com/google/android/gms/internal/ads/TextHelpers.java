package com.google.android.gms.internal.ads;

import android.widget.TextView;

/**
 * Small text helpers shared by the ball tasks and AppUtils.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    /** Shows the number as plain text. */
    public static void showNumber(Number number, TextView view) {
        view.setText(String.valueOf(number));
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
