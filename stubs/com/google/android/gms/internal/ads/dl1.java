// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class dl1 {
    public MediaCodec.CryptoInfo a;
    public MediaCodec.CryptoInfo.Pattern b;
}
