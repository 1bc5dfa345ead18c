// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder or no-op, called members only.
package com.google.android.gms.internal.ads;

import android.os.Parcelable;

public class pw0 {
    public static final Parcelable.Creator<pw0> CREATOR = null;

    public pw0(byte[] response, int version, int status) {
    }
}
