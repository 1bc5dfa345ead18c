/*
 * Links the consent check, the rewarded-ad load and token crediting for the Jayoda activity,
 * reading and writing only fields of that activity. The path starts in onConsentInfoUpdated, which
 * loads the ad directly or asks the platform for the consent form with new instances of this class
 * as listeners. onConsentFormLoaded shows the form or skips to the ad, while onConsentFlowFinished
 * and onAdLoadFailed always request the ad. onRewardEarned adds tokens, refreshes tokenText and
 * persists the total.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.Jayoda;
import com.brararel.lottosrilanka.R;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class JayodaCallbacks implements OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnRewardEarnedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * All state lives on this activity, so instances made for the same activity are
     * interchangeable.
     */
    public final Jayoda activity;

    public JayodaCallbacks(Jayoda activity) {
        this.activity = activity;
    }

    @Override public void onConsentFlowFinished() {
        Jayoda activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Requests the ad no matter how the form ended, as this callback receives nothing to
        // branch on.
        activity.loadRewardedAd();
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        Jayoda activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        // Rechecks the status at load time: while it is still 2 the form is shown; any other value
        // sends the user straight to the ad.
        if (consentInfo.getConsentStatus() == 2) {
            // Shows the form over the activity, passing a ConsentAdLauncher built from the
            // activity and the value 6; this branch requests no ad itself.
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 6)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        Jayoda activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        Jayoda activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // A fixed 3 per reward: 12 becomes 15, which is then formatted and stored.
        activity.tokenCount += 3;
        
        TextView tv = activity.tokenText;
        // An unset tokenText throws after the count has already gone up, so the raised value is
        // neither shown nor saved.
        if (tv == null) { Assertions.throwUninitializedProperty("tokenText"); throw null; }
        String fmt = activity.getString(R.string.token_string);
        Assertions.checkNotNullExpression(fmt, "getString(R.string.token_string)");
        // token_string is formatted with the new count as its only argument and the result placed
        // in tv.
        AppUtils.setFormattedText(new Object[]{activity.tokenCount}, 1, fmt, "format(format, *args)", tv);
        
        editor.putInt("INT_KEY", activity.tokenCount);
        // Stores the total under "INT_KEY" in the private "tokenCount" file; apply() writes to
        // disk in the background.
        editor.apply();
    }

    @Override public void onConsentInfoUpdated() {
        Jayoda activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // Stops the method if consentInformation was never set, even if the helper returns.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // 0 and 1, like 3 below, skip the form; a status outside 0 to 3 leaves no load requested.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // The activity is passed as context, and two new instances tied to it act as
            // listeners, so control returns to this class after the form loads or fails.
            UserMessagingPlatform.loadConsentForm(activity, new JayodaCallbacks(activity), new JayodaCallbacks(activity));
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }
}
