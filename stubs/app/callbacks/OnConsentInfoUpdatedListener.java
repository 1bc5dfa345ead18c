// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package app.callbacks;

public interface OnConsentInfoUpdatedListener {
    void onConsentInfoUpdated();
}
