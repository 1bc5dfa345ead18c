// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentInfoUpdatedListener;

/**
 * The user's consent status: 2 (required) until a consent form has been shown, then 3 (obtained).
 * It is kept in the app's preferences, so it outlives the screen that asked.
 */
public final class ConsentInformation {
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
    private static final String PREFERENCES = "consent";
    private static final String STATUS_KEY = "CONSENT_STATUS";

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The update always succeeds; the answer comes on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdatedListener updated, OnConsentFlowFinishedListener failed) {
        new Handler(Looper.getMainLooper()).post(updated::onConsentInfoUpdated);
    }

    public int getConsentStatus() {
        return preferences.getInt(STATUS_KEY, REQUIRED);
    }

    public void setConsentStatus(int status) {
        preferences.edit().putInt(STATUS_KEY, status).apply();
    }
}
