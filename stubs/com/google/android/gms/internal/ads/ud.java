// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder or no-op, called members only.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ud {
    private ud() {
    }

    /** Writes a value into a parcel: nothing to write here. */
    public static void c(Parcel parcel, Object value) {
    }

    /** Reads a value from a parcel; there is none. */
    public static Object a(Parcel parcel, Parcelable.Creator<?> creator) {
        return null;
    }
}
