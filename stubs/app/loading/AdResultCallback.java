// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package app.loading;

import app.errors.LoadError;

/** Receives the loaded ad, or the reason none loaded. */
public abstract class AdResultCallback {
    public abstract void onResult(Object ad);

    public abstract void onAdFailedToLoad(LoadError error);
}
