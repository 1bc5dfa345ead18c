// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Starting the SDK has nothing to do here. */
    public static void initialize(Context context) {
    }
}
