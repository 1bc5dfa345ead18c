// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package com.google.android.gms.internal.ads;

public class m4_2 {
    public long y;
    public long z;
    public Object A;
    public Object B;

    public m4_2(long position) {
        y = position;
    }
}
