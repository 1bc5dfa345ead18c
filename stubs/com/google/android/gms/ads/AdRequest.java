// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
