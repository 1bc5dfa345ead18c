// Stand-in for Google's User Messaging Platform, which no registry reached here serves: called members only.
package app.privacy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.callbacks.Task;

/** A consent form. Showing it records consent; its dismissal comes on the main looper. */
public final class ConsentForm {
    public void show(Activity activity, Task onDismissed) {
        UserMessagingPlatform.getConsentInformation(activity).setConsentStatus(ConsentInformation.OBTAINED);
        new Handler(Looper.getMainLooper()).post(onDismissed::proceedAfterConsent);
    }
}
