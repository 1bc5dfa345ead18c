/*
 * Coordinates consent gathering, rewarded-ad loading and token rewards for the LagnaWasana
 * activity, with all state kept on that activity. onConsentInfoUpdated checks the consent status
 * and either loads the ad or requests the consent form, passing new instances of this class as
 * listeners. onConsentFormLoaded shows the form or falls back to the ad, and onConsentFlowFinished
 * and onAdLoadFailed end in loadRewardedAd. onRewardEarned raises the token count, displays it and
 * saves it.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.LagnaWasana;
import com.brararel.lottosrilanka.R;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class LagnaWasanaCallbacks implements OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnRewardEarnedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * Only this reference is held; consentInformation, tokenCount and tokenText are all read from
     * it.
     */
    public final LagnaWasana activity;

    public LagnaWasanaCallbacks(LagnaWasana activity) {
        this.activity = activity;
    }

    @Override public void onConsentInfoUpdated() {
        LagnaWasana activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // consentInformation must already be set; the throw null ends the method here even if
            // the helper returns normally.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // 0 and 1 load the ad at once, as 3 does below; a status outside 0 to 3 reaches no branch
        // and requests nothing.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // New instances bound to this activity serve as both listeners, so control comes back
            // into this class when the form is ready or fails.
            UserMessagingPlatform.loadConsentForm(activity, 
                new LagnaWasanaCallbacks(activity),
                new LagnaWasanaCallbacks(activity)
            );
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        LagnaWasana activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // Status is read again at load time: a form is shown only while it is still 2; otherwise
        // the ad loads straight away.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 8)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        LagnaWasana activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        LagnaWasana activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // Adds a fixed 3 per reward: 7 becomes 10, which is then shown and saved.
        activity.tokenCount += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // A missing tokenText throws after the count was raised, leaving the new value neither
            // displayed nor persisted.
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
        // apply() records the change in memory now and writes the "tokenCount" file in the
        // background.
        editor.apply();
    }

    @Override public void onConsentFlowFinished() {
        LagnaWasana activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Requests the rewarded ad whatever happened in the form; the callback carries no outcome
        // to check.
        activity.loadRewardedAd();
    }
}
