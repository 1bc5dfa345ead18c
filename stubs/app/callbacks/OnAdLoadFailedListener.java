// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package app.callbacks;

import com.google.android.gms.internal.ads.ix;

public interface OnAdLoadFailedListener {
    /** The consent form could not be loaded. */
    void onAdLoadFailed(ix error);
}
