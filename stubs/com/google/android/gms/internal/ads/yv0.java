// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package com.google.android.gms.internal.ads;

/** An error showing an ad. */
public final class yv0 {
}
