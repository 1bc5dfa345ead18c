// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class el1 {
    public byte[] a;
    public byte[] b;
    public int c;
    public int[] d;
    public int[] e;
    public int f;
    public int g;
    public int h;
    public MediaCodec.CryptoInfo i;
    public dl1 j;
}
