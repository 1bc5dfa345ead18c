/*
 * Connects the consent flow, rewarded-ad loading and token rewards for the MegaPower activity,
 * keeping all state on that activity. onConsentInfoUpdated reads the status and either loads the
 * ad or requests the consent form with new instances of this class as listeners.
 * onConsentFormLoaded then shows the form or moves to the ad, and onConsentFlowFinished and
 * onAdLoadFailed both request the ad. onRewardEarned updates the activity's tokens field, its text
 * and its stored value.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.MegaPower;
import com.brararel.lottosrilanka.R;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class MegaPowerCallbacks implements OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnRewardEarnedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * Every handler works through this activity; no other state exists here, so instances sharing
     * it are interchangeable.
     */
    public final MegaPower activity;

    public MegaPowerCallbacks(MegaPower activity) {
        this.activity = activity;
    }

    @Override public void onConsentInfoUpdated() {
        MegaPower activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // Stops here when consentInformation was never set, even if the helper returns.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // 0 and 1, like 3 below, load the ad without a form; a status outside 0 to 3 falls through
        // with no load requested.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // Two new instances for the same activity act as listeners, handing control back to
            // this class once the form is loaded or fails.
            UserMessagingPlatform.loadConsentForm(activity, 
                new MegaPowerCallbacks(activity),
                new MegaPowerCallbacks(activity)
            );
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        MegaPower activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // The status is read again: the form appears only if it is still 2; otherwise the ad is
        // requested directly.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 10)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onConsentFlowFinished() {
        MegaPower activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Always leads to the ad load, since this callback carries no result to inspect.
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        MegaPower activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        MegaPower activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // Each reward adds a fixed 3 to tokens: 20 becomes 23, then shown and saved.
        activity.tokens += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // An unset tokenText throws after tokens has already been raised, so the new value is
            // neither displayed nor stored.
            Assertions.throwUninitializedProperty("tokenText");
            throw null;
        }
        
        String formatStr = activity.getString(R.string.token_string);
        Assertions.checkNotNullExpression(formatStr, "getString(R.string.token_string)");
        // token_string is formatted with the new count as its one argument and written into
        // tokenText.
        AppUtils.setFormattedText(
            new Object[]{activity.tokens}, 
            1, 
            formatStr, 
            "format(format, *args)", 
            tokenText
        );
        
        editor.putInt("INT_KEY", activity.tokens);
        // apply() updates "INT_KEY" in memory immediately and writes the "tokenCount" file to disk
        // in the background.
        editor.apply();
    }
}
