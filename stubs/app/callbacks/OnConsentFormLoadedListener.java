// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package app.callbacks;

import app.privacy.ConsentForm;

public interface OnConsentFormLoadedListener {
    void onConsentFormLoaded(ConsentForm consentForm);
}
