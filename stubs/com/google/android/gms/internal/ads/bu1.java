// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package com.google.android.gms.internal.ads;

public class bu1 {
    public final byte[] a;

    public bu1(byte[] a) {
        this.a = a;
    }
}
