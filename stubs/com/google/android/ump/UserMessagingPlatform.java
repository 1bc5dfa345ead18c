// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.privacy.ConsentForm;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** The form always loads; it is handed over on the main looper. */
    public static void loadConsentForm(Context context, OnConsentFormLoadedListener loaded, OnAdLoadFailedListener failed) {
        new Handler(Looper.getMainLooper()).post(() -> loaded.onConsentFormLoaded(new ConsentForm()));
    }
}
