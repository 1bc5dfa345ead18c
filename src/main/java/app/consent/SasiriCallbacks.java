/*
 * Runs the consent check, rewarded-ad loading and reward crediting for the Sasiri activity,
 * keeping all state on that activity. onConsentInfoUpdated either loads the ad or has the platform
 * load the consent form, with new instances of this class as listeners. onConsentFormLoaded shows
 * the form or falls back to the ad, and onConsentFlowFinished and onAdLoadFailed both end in
 * loadRewardedAd. onRewardEarned raises the token count, refreshes tokenText and saves the value.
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
import com.brararel.lottosrilanka.Sasiri;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class SasiriCallbacks implements OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnRewardEarnedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * Holds consentInformation, tokenCount and tokenText; nothing else is kept, so any instance
     * for this activity behaves the same.
     */
    public final Sasiri activity;

    public SasiriCallbacks(Sasiri activity) {
        this.activity = activity;
    }

    @Override public void onConsentInfoUpdated() {
        Sasiri activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // consentInformation must be set before this callback; the throw null makes sure the
            // method cannot continue past this point.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // Statuses 0 and 1 go straight to the ad, as 3 does below; a value outside 0 to 3 hits no
        // branch and nothing loads.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // Two fresh instances sharing the activity act as listeners, so the next step runs in
            // this class after the form loads or fails.
            UserMessagingPlatform.loadConsentForm(activity, 
                new SasiriCallbacks(activity),
                new SasiriCallbacks(activity)
            );
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        Sasiri activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // Reads the status again: only a value still equal to 2 shows the form; anything else goes
        // straight to the ad.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 11)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onConsentFlowFinished() {
        Sasiri activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Requests the ad however the form ended; the callback takes no result.
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        Sasiri activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        Sasiri activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // Adds a fixed 3 per reward: 3 becomes 6, which is then displayed and saved.
        activity.tokenCount += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // Reached after the increment, so an unset tokenText leaves the raised count unshown
            // and unsaved.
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
        // Writes the count under "INT_KEY" in the private "tokenCount" file; apply() does the disk
        // write in the background.
        editor.apply();
    }
}
