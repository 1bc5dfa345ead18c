// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder or no-op, called members only.
package com.google.android.gms.internal.ads;

public final class dk1 {
    private dk1() {
    }

    /** Wraps a task as a future. */
    public static ik1 b(Object task) {
        return new ik1();
    }
}
