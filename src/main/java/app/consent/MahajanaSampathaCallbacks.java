/*
 * Drives the consent check, the rewarded-ad load and token crediting for the MahajanaSampatha
 * activity, storing all state on that activity. onConsentInfoUpdated either loads the ad or asks
 * the platform to load the consent form, with new instances of this class as listeners.
 * onConsentFormLoaded shows the form or goes to the ad, and onConsentFlowFinished and
 * onAdLoadFailed both call loadRewardedAd. onRewardEarned adds to the activity's tokens field,
 * shows the result and saves it.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.MahajanaSampatha;
import com.brararel.lottosrilanka.R;

import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class MahajanaSampathaCallbacks 
        implements OnRewardEarnedListener, OnConsentInfoUpdatedListener, OnConsentFormLoadedListener, OnConsentFlowFinishedListener, OnAdLoadFailedListener {
    /**
     * Holds consentInformation, tokens and tokenText; instances made for the same activity
     * therefore act the same.
     */
    public final MahajanaSampatha activity;

    public MahajanaSampathaCallbacks(MahajanaSampatha activity) {
        this.activity = activity;
    }

    @Override public void onConsentInfoUpdated() {
        MahajanaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            // The throw null after the helper makes sure nothing past this point runs with a null
            // consentInformation.
            throw null;
        }
        
        // Status 2 loads the consent form first
        int status = consentInfo.getConsentStatus();
        // Statuses 0 and 1 load the ad right away, as does 3; any other value outside 0 to 3
        // matches nothing and leaves no load requested.
        if (status == 0 || status == 1) {
            activity.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // Fresh instances tied to the same activity serve as listeners, so the flow resumes in
            // this class after the form loads or fails.
            UserMessagingPlatform.loadConsentForm(activity, 
                new MahajanaSampathaCallbacks(activity),
                new MahajanaSampathaCallbacks(activity)
            );
            return;
        }
        if (status == 3) {
            activity.loadRewardedAd();
        }
    }

    @Override public void onConsentFormLoaded(ConsentForm consentForm) {
        MahajanaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        ConsentInformation consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        
        // Rechecks the status: only while it is still 2 is the form shown; otherwise the ad is
        // loaded without it.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, 
                new ConsentAdLauncher(activity, 9)
            );
            return;
        }
        activity.loadRewardedAd();
    }

    @Override public void onConsentFlowFinished() {
        MahajanaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // Loads the rewarded ad whatever the form's result, since nothing is passed in to tell
        // outcomes apart.
        activity.loadRewardedAd();
    }

    @Override public void onAdLoadFailed(ix loadAdError) {
        MahajanaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        activity.loadRewardedAd();
    }

    @Override public void onRewardEarned(h00 rewardItem) {
        MahajanaSampatha activity = this.activity;
        Assertions.checkNotNullParameter(activity, "this$0");
        SharedPreferences.Editor editor = activity.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // This activity keeps its count in tokens; each reward adds a fixed 3, so 9 becomes 12.
        activity.tokens += 3;
        
        TextView tokenText = activity.tokenText;
        if (tokenText == null) {
            // Thrown after tokens was raised, so an unset tokenText leaves the higher count in
            // memory but unsaved.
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
        
        // Saves tokens under "INT_KEY" in the private "tokenCount" file; apply() writes it in the
        // background.
        editor.putInt("INT_KEY", activity.tokens);
        editor.apply();
    }
}
