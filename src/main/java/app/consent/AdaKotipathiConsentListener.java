/*
 * One listener bound to an AdaKotipathi activity handles that activity's consent and reward
 * callbacks through five interfaces. The consent-info callback reads the UMP consent status and
 * either loads the rewarded ad at once or asks UserMessagingPlatform to load a consent form,
 * handing it two fresh listeners on the same activity. A loaded form is shown only while consent
 * is still required, and finishing the flow or failing to load the form both end in
 * loadRewardedAd. The reward callback is separate: it raises the activity's token count, shows it
 * on screen and stores it in shared preferences.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ix;
import com.brararel.lottosrilanka.AdaKotipathi;
import com.brararel.lottosrilanka.R;

import app.callbacks.OnConsentFlowFinishedListener;
import app.callbacks.OnAdLoadFailedListener;
import app.callbacks.OnConsentFormLoadedListener;
import app.callbacks.OnConsentInfoUpdatedListener;
import com.google.android.ump.ConsentInformation;
import app.privacy.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;
import app.rewards.OnRewardEarnedListener;
import app.checks.AppUtils;
import app.checks.Assertions;

public final class AdaKotipathiConsentListener implements OnConsentFlowFinishedListener, OnConsentFormLoadedListener, OnRewardEarnedListener, OnConsentInfoUpdatedListener, OnAdLoadFailedListener {
    public final AdaKotipathi activity;

    public AdaKotipathiConsentListener(AdaKotipathi adaKotipathi) {
        this.activity = adaKotipathi;
    }

    @Override
    public final void onConsentFlowFinished() {
        AdaKotipathi adaKotipathi = this.activity;
        Assertions.checkNotNullParameter(adaKotipathi, "this$0");
        adaKotipathi.loadRewardedAd();
    }

    @Override
    public final void onConsentFormLoaded(ConsentForm form) {
        AdaKotipathi adaKotipathi = this.activity;
        Assertions.checkNotNullParameter(adaKotipathi, "this$0");
        // consentInformation must be set by the activity before this runs. If it is still null,
        // throwUninitializedProperty is called, and the throw null keeps execution from going
        // further.
        ConsentInformation consentInfo = adaKotipathi.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        // Status 2 is ConsentStatus.REQUIRED in UMP. If consent was obtained or stopped being
        // required while the form loaded, the form is skipped and the ad loads directly.
        if (consentInfo.getConsentStatus() == 2) {
            form.show(adaKotipathi, new ConsentAdLauncher(adaKotipathi, 0));
        } else {
            adaKotipathi.loadRewardedAd();
        }
    }

    @Override
    public final void onRewardEarned(h00 reward) {
        AdaKotipathi adaKotipathi = this.activity;
        Assertions.checkNotNullParameter(adaKotipathi, "this$0");
        // Preferences are looked up by name app-wide, so the "tokenCount" file and its "INT_KEY"
        // entry are the same ones the other activities' listeners write.
        SharedPreferences.Editor editor = adaKotipathi.getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit();
        // Each reward adds 3 whatever the reward object holds: 5 becomes 8, the text shows 8 and 8
        // is saved. The count rises before tokenText is checked, so a missing view leaves the
        // in-memory count raised but unsaved.
        adaKotipathi.tokenCount += 3;
        TextView textView = adaKotipathi.tokenText;
        if (textView == null) {
            Assertions.throwUninitializedProperty("tokenText");
            throw null;
        }
        String string = adaKotipathi.getString(R.string.token_string);
        Assertions.checkNotNullExpressionValue(string, "getString(R.string.token_string)");
        // The single format argument is the new count, placed into token_string and set on
        // tokenText.
        AppUtils.setFormattedText(new Object[]{Integer.valueOf(adaKotipathi.tokenCount)}, 1, string, "format(format, *args)", textView);
        editor.putInt("INT_KEY", adaKotipathi.tokenCount);
        // apply() updates memory at once and writes to disk in the background, reporting no
        // failure.
        editor.apply();
    }

    @Override
    public final void onConsentInfoUpdated() {
        AdaKotipathi adaKotipathi = this.activity;
        Assertions.checkNotNullParameter(adaKotipathi, "this$0");
        ConsentInformation consentInfo = adaKotipathi.consentInformation;
        if (consentInfo == null) {
            Assertions.throwUninitializedProperty("consentInformation");
            throw null;
        }
        // UMP statuses 0 UNKNOWN and 1 NOT_REQUIRED load the ad straight away, 2 REQUIRED loads a
        // form, and 3 OBTAINED loads the ad. Any other value does nothing.
        int status = consentInfo.getConsentStatus();
        if (status == 0 || status == 1) {
            adaKotipathi.loadRewardedAd();
            return;
        }
        if (status == 2) {
            // The first new listener receives the loaded form and the second the load failure;
            // both act on this same activity.
            UserMessagingPlatform.loadConsentForm(adaKotipathi, new AdaKotipathiConsentListener(adaKotipathi), new AdaKotipathiConsentListener(adaKotipathi));
        } else {
            if (status != 3) {
                return;
            }
            adaKotipathi.loadRewardedAd();
        }
    }

    @Override
    public final void onAdLoadFailed(ix error) {
        AdaKotipathi adaKotipathi = this.activity;
        Assertions.checkNotNullParameter(adaKotipathi, "this$0");
        // A form that fails to load, for example while offline, is not asked for again: the
        // rewarded ad is loaded without it, as when the consent update fails.
        adaKotipathi.loadRewardedAd();
    }
}
