// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package com.google.android.gms.internal.ads;

public class yw0 {
    public byte[] a;

    public yw0(int size) {
        a = new byte[size];
    }

    /** Resets to the given size: nothing to do here. */
    public void f(int size) {
    }

    /** Moves to the given position: nothing to do here. */
    public void i(int position) {
    }

    /** Reads an unsigned short; there is none. */
    public int x() {
        return 0;
    }

    /** Reads an int; there is none. */
    public int w() {
        return 0;
    }
}
