/*
 * Handles token rewards, the consent check and rewarded-ad loading for the Shanida activity, with
 * all state stored on that activity. onConsentInfoUpdated reads the status and loads the ad or
 * requests the consent form, passing new instances of this class as listeners. onConsentFormLoaded
 * shows the form or falls back to the ad, and onConsentFlowFinished and onAdLoadFailed end in
 * loadRewardedAd. onRewardEarned adds tokens, updates tokenText and stores the count.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.R;
import com.brararel.lottosrilanka.Shanida;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class ShanidaCallbacks implements OnRewardEarnedListener, OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * All fields used by the handlers belong to this activity, so instances made for it are
     * interchangeable.
     */
    public final Shanida activity;

    public ShanidaCallbacks(Shanida activity) {
        this.activity = activity;
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        Shanida activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Opens an editor on the private "tokenCount" preferences file; the new count is staged
        // only once the display is updated.
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // A fixed 3 per reward: 10 becomes 13, the value both shown and saved.
        activity.tokenCount += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // Thrown after the increment, so a missing tokenText leaves the raised count in memory
            // but not persisted.
            Assertions.throwUninitializedProperty("tokenText");
            throw null;
        }
        
        String formatStr = activity.getString(R.string.token_string);
        Assertions.checkNotNullExpression(formatStr, "getString(R.string.token_string)");
        AppUtils.setFormattedText(
            new Object[]{activity.tokenCount}, 
            1, 
            formatStr, 
            "format(format, *args)", 
            tokenText
        );
        
        editor.putInt("INT_KEY", activity.tokenCount);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        Shanida activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onConsentFlowFinished() {
        Shanida activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Loads the rewarded ad regardless of how the form ended, as no result is passed in.
        activity.loadRewardedAd();
    }

    @Override public void onConsentInfoUpdated() {
        Shanida activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // The throw null after the helper makes sure nothing below runs with a null
            // consentInformation.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // 0 and 1, and 3 below, skip the form and load the ad; a status outside 0 to 3 matches no
        // branch and requests nothing.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // Two new instances for the same activity serve as listeners, so the flow returns to
            // this class when the form is ready or fails.
            UserMessagingPlatform.loadConsentForm(activity, 
                new ShanidaCallbacks(activity),
                new ShanidaCallbacks(activity)
            );
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        Shanida activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // The status is checked again: the form is shown only while it is still 2; otherwise the
        // ad loads directly.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 12)
            );
            return;
        }
        activity.loadRewardedAd();
    }
}
