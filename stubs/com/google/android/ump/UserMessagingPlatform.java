// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.privacy.ConsentForm;
import com.google.android.gms.internal.ads.ix;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** While set, every form load fails, as on a device that is offline. Only tests set it. */
    public static boolean failFormLoads;

    /** The form loads, unless failFormLoads is set; either answer comes on the main looper. */
    public static void loadConsentForm(Context context, OnConsentFormLoadedListener loaded, OnAdLoadFailedListener failed) {
        Handler main = new Handler(Looper.getMainLooper());
        if (failFormLoads) {
            main.post(() -> failed.onAdLoadFailed(new ix()));
        } else {
            main.post(() -> loaded.onConsentFormLoaded(new ConsentForm()));
        }
    }
}
