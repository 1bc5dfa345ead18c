// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package com.google.android.gms.internal.ads;

public class w1_2 {
    public int a;
    public byte[] b;
    public int c;
    public int d;
}
