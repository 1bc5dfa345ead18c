// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package com.google.android.gms.internal.ads;

/** The reward of a rewarded ad. */
public final class h00 {
}
