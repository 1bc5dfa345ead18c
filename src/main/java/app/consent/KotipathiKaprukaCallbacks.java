/*
 * Handles the consent steps, rewarded-ad loading and reward crediting for the KotipathiKapruka
 * activity, holding no state beyond a reference to it. onConsentInfoUpdated reads the consent
 * status and either loads the ad or starts loading the consent form with new instances of this
 * class as listeners. When the form arrives, onConsentFormLoaded shows it or goes to the ad;
 * onConsentFlowFinished and onAdLoadFailed both call loadRewardedAd. onRewardEarned updates the
 * activity's token count, its text view and its saved value.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.KotipathiKapruka;
import com.brararel.lottosrilanka.R;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class KotipathiKaprukaCallbacks 
        implements OnRewardEarnedListener, OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * Every handler reads consentInformation, tokenCount or tokenText from here, so instances
     * sharing an activity share all state.
     */
    public final KotipathiKapruka activity;

    public KotipathiKaprukaCallbacks(KotipathiKapruka activity) {
        this.activity = activity;
    }

    @Override public void onConsentInfoUpdated() {
        KotipathiKapruka activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // The throw null after the helper makes sure execution cannot continue with a null
            // consentInformation.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // Statuses 0 and 1, and 3 further down, go directly to the rewarded ad; any value outside
        // 0 to 3 takes no branch and loads nothing.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // Two new instances for the same activity act as the listeners, so the next step runs
            // in this class's handlers.
            UserMessagingPlatform.loadConsentForm(activity, 
                new KotipathiKaprukaCallbacks(activity),
                new KotipathiKaprukaCallbacks(activity)
            );
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }

    @Override public void onConsentFlowFinished() {
        KotipathiKapruka activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Loads the ad whatever the form's outcome, since no result is passed in.
        activity.loadRewardedAd();
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        KotipathiKapruka activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // The status is read anew: a form is shown only while it is still 2; otherwise the ad is
        // requested directly.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 7)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        KotipathiKapruka activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        KotipathiKapruka activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // Each reward adds a fixed 3: a count of 0 becomes 3, the value shown and saved below.
        activity.tokenCount += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // Reached after the increment, so an unset tokenText leaves the count raised in memory
            // but unsaved.
            Assertions.throwUninitializedProperty("tokenText");
            throw null;
        }
        
        String formatStr = activity.getString(R.string.token_string);
        Assertions.checkNotNullExpression(formatStr, "getString(R.string.token_string)");
        // Formats token_string with the updated count as its single argument and puts the text
        // into tokenText.
        AppUtils.setFormattedText(
            new Object[]{activity.tokenCount}, 
            1, 
            formatStr, 
            "format(format, *args)", 
            tokenText
        );
        
        editor.putInt("INT_KEY", activity.tokenCount);
        // The count goes under "INT_KEY" in the private "tokenCount" file; apply() writes to disk
        // asynchronously.
        editor.apply();
    }
}
