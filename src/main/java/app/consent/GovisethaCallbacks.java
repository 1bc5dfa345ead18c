/*
 * Leads a Govisetha activity from the consent status check to a rewarded ad and credits the
 * reward. onConsentInfoUpdated reads the activity's consentInformation and either loads the
 * rewarded ad or requests the consent form from UserMessagingPlatform, with new instances of this
 * class as listeners. onConsentFormLoaded shows the form while the status is 2, and a form load
 * failure moves on to the ad. onRewardEarned raises tokenCount, updates tokenText and saves the
 * total. consentInformation and tokenText must be set on the activity before these callbacks fire.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.Govisetha;
import com.brararel.lottosrilanka.R;

import app.checks.Assertions;
import app.checks.AppUtils;
import com.google.android.ump.UserMessagingPlatform;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import app.privacy.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.rewards.OnRewardEarnedListener;

public final class GovisethaCallbacks implements OnConsentInfoUpdatedListener, OnConsentFlowFinishedListener, OnRewardEarnedListener, OnConsentFormLoadedListener, OnAdLoadFailedListener {
    public final Govisetha activity;

    public GovisethaCallbacks(Govisetha govisetha) {
        this.activity = govisetha;
    }

    @Override
    public void onConsentFlowFinished() {
        Govisetha govisetha = activity;
        Assertions.checkParameterNotNull(govisetha, "this$0");
        govisetha.loadRewardedAd();
    }

    @Override
    public void onConsentFormLoaded(ConsentForm it) {
        Govisetha govisetha = activity;
        Assertions.checkParameterNotNull(govisetha, "this$0");
        ConsentInformation consentInfo = govisetha.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        } else {
            // The status is checked again at form time, so a status other than 2 now skips the
            // form and loads the ad.
            if (consentInfo.getConsentStatus() == 2) {
                it.show(govisetha, new ConsentAdLauncher(govisetha, 4));
            } else {
                govisetha.loadRewardedAd();
            }
        }
    }

    @Override
    public void onRewardEarned(h00 it) {
        Govisetha govisetha = activity;
        Assertions.checkParameterNotNull(govisetha, "this$0");
        SharedPreferences prefs = govisetha.getSharedPreferences("tokenCount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Three tokens per reward, so 7 becomes 10. The count is raised before tokenText is
        // checked, so an unset view throws with the new count held in memory only.
        govisetha.tokenCount += 3;
        TextView textView = govisetha.tokenText;
        if (textView == null) {
            Assertions.throwUninitializedProperty("tokenText");
            throw null;
        } else {
            String formatString = govisetha.getString(R.string.token_string);
            Assertions.checkValueNotNull(formatString, "getString(R.string.token_string)");
            AppUtils.setFormattedText(new Object[]{govisetha.tokenCount}, 1, formatString, "format(format, *args)", textView);
            editor.putInt("INT_KEY", govisetha.tokenCount);
            // apply writes the in-memory preferences now and the disk copy in the background, so a
            // write failure is not reported here.
            editor.apply();
        }
    }

    @Override
    public void onConsentInfoUpdated() {
        Govisetha govisetha = activity;
        Assertions.checkParameterNotNull(govisetha, "this$0");
        ConsentInformation consentInfo = govisetha.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        } else {
            // 0, 1 and 3 load the ad and 2 loads the form. Other values fall out of the switch
            // with nothing loaded.
            switch (consentInfo.getConsentStatus()) {
                case 0:
                case 1:
                case 3:
                    govisetha.loadRewardedAd();
                    return;
                case 2:
                    // The same activity backs both listeners. Execution then drops into the empty
                    // default and returns.
                    UserMessagingPlatform.loadConsentForm(govisetha, new GovisethaCallbacks(govisetha), new GovisethaCallbacks(govisetha));
                default:
            }
        }
    }

    @Override
    public void onAdLoadFailed(ix error) {
        Govisetha govisetha = activity;
        Assertions.checkParameterNotNull(govisetha, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        govisetha.loadRewardedAd();
    }
}
