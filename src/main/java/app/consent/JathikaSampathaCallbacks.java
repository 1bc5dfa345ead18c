/*
 * Runs the consent check, rewarded-ad loading and reward crediting for the JathikaSampatha
 * activity, keeping every piece of state on that activity. onConsentInfoUpdated either loads the
 * rewarded ad at once or has the platform load the consent form with new instances of this class
 * as its listeners. onConsentFormLoaded then shows the form or falls back to the ad, and
 * onConsentFlowFinished and onAdLoadFailed both end in loadRewardedAd. onRewardEarned separately
 * raises, shows and saves the token count.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.JathikaSampatha;
import com.brararel.lottosrilanka.R;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class JathikaSampathaCallbacks implements OnRewardEarnedListener, OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * Source of consentInformation, the token count and tokenText; since instances hold nothing
     * else, any two built for the same activity behave identically.
     */
    public final JathikaSampatha activity;

    public JathikaSampathaCallbacks(JathikaSampatha activity) {
        this.activity = activity;
    }

    @Override public void onConsentInfoUpdated() {
        JathikaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            // consentInformation must be set before this callback runs; the throw null makes sure
            // the method stops here even if the helper were to return.
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // Statuses 0 and 1 go straight to the ad, as does 3 below; a value outside 0 to 3 matches
        // no branch, so nothing is requested.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        
        if (status == 2) {
            // Two fresh instances bound to the same activity serve as listeners, so the flow
            // resumes in this class once the form loads or fails.
            UserMessagingPlatform.loadConsentForm(activity, 
                new JathikaSampathaCallbacks(activity),
                new JathikaSampathaCallbacks(activity)
            );
            return;
        }
        
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }

    @Override public void onConsentFlowFinished() {
        JathikaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        activity.loadRewardedAd();
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        JathikaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // The status is read again here rather than carried over from onConsentInfoUpdated: only
        // if it is still 2 is the form shown, otherwise the ad loads without it.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 5)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        JathikaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        JathikaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // Each reward adds a fixed 3: a count of 5 becomes 8, and 8 is the value both displayed
        // and saved.
        activity.tokenCount += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // Reached after the increment, so an unset tokenText leaves the count raised in memory
            // but neither displayed nor written to preferences.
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
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so the callback does not wait on storage.
        editor.apply();
    }
}
