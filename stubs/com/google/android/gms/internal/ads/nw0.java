// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder or no-op, called members only.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class nw0 {
    public Parcel X() {
        return Parcel.obtain();
    }

    /** Sends data with the given code; nothing answers, so the reply is empty. */
    public Parcel a0(Parcel data, int code) {
        return Parcel.obtain();
    }
}
