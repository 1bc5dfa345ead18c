/*
 * Runs the consent check, rewarded-ad loading and reward crediting for the SuperBall activity,
 * keeping every piece of state on that activity. onConsentInfoUpdated either loads the ad or asks
 * the platform to load the consent form, with new instances of this class as listeners.
 * onConsentFormLoaded shows the form or goes to the ad, and onConsentFlowFinished and
 * onAdLoadFailed both call loadRewardedAd. onRewardEarned raises the activity's tokens field,
 * shows it and saves it.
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
import com.brararel.lottosrilanka.SuperBall;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class SuperBallCallbacks implements OnRewardEarnedListener, OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * Holds consentInformation, tokens and tokenText; instances built for the same activity share
     * all of it.
     */
    public final SuperBall activity;

    public SuperBallCallbacks(SuperBall activity) {
        this.activity = activity;
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        SuperBall activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // Rechecks the status at load time: a form is shown only if it is still 2; otherwise the
        // ad is requested at once.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 13)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onConsentFlowFinished() {
        SuperBall activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Requests the ad whatever the form's outcome, since this callback receives nothing to
        // branch on.
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        SuperBall activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        SuperBall activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // This activity counts in tokens; each reward adds a fixed 3, so 1 becomes 4.
        activity.tokens += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // Reached after tokens was raised, so an unset tokenText leaves the higher count
            // neither displayed nor saved.
            Assertions.throwUninitializedProperty("tokenText");
            throw null;
        }
        
        String formatStr = activity.getString(R.string.token_string);
        Assertions.checkNotNullExpression(formatStr, "getString(R.string.token_string)");
        AppUtils.setFormattedText(
            new Object[]{activity.tokens}, 
            1, 
            formatStr, 
            "format(format, *args)", 
            tokenText
        );
        
        editor.putInt("INT_KEY", activity.tokens);
        // Saves tokens under "INT_KEY" in the private "tokenCount" file; apply() writes to disk in
        // the background.
        editor.apply();
    }

    @Override public void onConsentInfoUpdated() {
        SuperBall activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // Stops the method when consentInformation was never set, even if the helper returns.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // Statuses 0 and 1 load the ad right away, as 3 does below; a value outside 0 to 3 takes
        // no branch and loads nothing.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // New instances bound to this activity act as listeners, so control comes back into
            // this class once the form loads or fails.
            UserMessagingPlatform.loadConsentForm(activity, 
                new SuperBallCallbacks(activity),
                new SuperBallCallbacks(activity)
            );
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }
}
