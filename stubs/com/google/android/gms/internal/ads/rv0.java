// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder or no-op, called members only.
package com.google.android.gms.internal.ads;

public class rv0 {
    /** Reports an event and its elapsed time: nothing to report to here. */
    public void c(int event, long elapsedMillis, Exception cause) {
    }
}
