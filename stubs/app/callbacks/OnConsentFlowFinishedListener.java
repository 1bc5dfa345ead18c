// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package app.callbacks;

public interface OnConsentFlowFinishedListener {
    /** The consent information could not be updated. */
    void onConsentFlowFinished();
}
