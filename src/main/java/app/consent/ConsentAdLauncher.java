/*
 * Resumes work for a host activity once a consent step has finished, choosing between loading a
 * rewarded ad and loading a consent form. A ConsentAdLauncher is built with a host activity and a
 * case number. proceedAfterConsent uses that number to pick which BaseActivity subclass the host
 * is cast to, then reads that activity's consentInformation. It then calls either the activity's
 * loadRewardedAd or UserMessagingPlatform.loadConsentForm, passing two fresh listener objects
 * bound to the same activity. The activity's consentInformation must already be assigned before
 * proceedAfterConsent runs, or the call throws instead of loading anything.
 */
package app.consent;

import com.google.android.ump.UserMessagingPlatform;
import app.base.BaseActivity;
import app.callbacks.Task;
import app.checks.Assertions;
import com.google.android.ump.ConsentInformation;
import com.brararel.lottosrilanka.AdaKotipathi;
import com.brararel.lottosrilanka.DaruDiriSampatha;
import com.brararel.lottosrilanka.DevelopmentFortune;
import com.brararel.lottosrilanka.DhanaNidhanaya;
import com.brararel.lottosrilanka.Govisetha;
import com.brararel.lottosrilanka.JathikaSampatha;
import com.brararel.lottosrilanka.Jayoda;
import com.brararel.lottosrilanka.KotipathiKapruka;
import com.brararel.lottosrilanka.LagnaWasana;
import com.brararel.lottosrilanka.MahajanaSampatha;
import com.brararel.lottosrilanka.MegaPower;
import com.brararel.lottosrilanka.Sasiri;
import com.brararel.lottosrilanka.Shanida;
import com.brararel.lottosrilanka.SuperBall;
import com.brararel.lottosrilanka.SupiriVasana;
import com.brararel.lottosrilanka.VasanaSampatha;

/**
 * Implements Task so it can be handed to code that calls proceedAfterConsent later. An instance
 * keeps only the two values given to its constructor, so each launcher acts on exactly one
 * activity.
 */
public final class ConsentAdLauncher implements Task {
    /**
     * Selects the branch in proceedAfterConsent. Values 0 to 14 each name one activity class, and
     * any other value, negative ones included, falls to the default branch, which treats the owner
     * as VasanaSampatha.
     */
    public final int caseId;
    /**
     * Activity the launcher acts on. Its runtime class must match the one caseId selects, because
     * every branch casts it without an instanceof check and a mismatch raises ClassCastException.
     */
    public final BaseActivity owner;

    /**
     * Stores both arguments as given and checks neither, so a null activity or a mismatched case
     * number only shows up when proceedAfterConsent runs.
     */
    public ConsentAdLauncher(BaseActivity baseActivity, int caseId) {
        this.caseId = caseId;
        this.owner = baseActivity;
    }

    /**
     * Runs the consent-or-ad decision for the stored activity. Each branch repeats four steps:
     * null-check the owner, cast it, require its consentInformation, then branch on the consent
     * status. Every path ends right after its single call, so one invocation starts either
     * loadRewardedAd or loadConsentForm, never both. Any follow-up belongs to the activity or to
     * the listeners.
     */
    @Override
    public final void proceedAfterConsent() {
        int caseId = this.caseId;
        BaseActivity baseActivity = this.owner;
        // Cases are listed from 14 down to 0, with default catching every other int. The listed
        // order has no effect on the result, since each label is distinct.
        switch (caseId) {
            case 14: {
                // Checks the owner against null under the label this$0, before it is cast and its
                // field is read.
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                // Case 14 belongs to SupiriVasana; the cast fails if the launcher was built with
                // another activity class.
                SupiriVasana supiriVasana = (SupiriVasana)baseActivity;
                ConsentInformation consentInfo = supiriVasana.consentInformation;
                // consentInformation is a plain field on the activity, so it is null until the
                // activity assigns it. Reaching this branch means proceedAfterConsent ran before
                // that assignment.
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    // throwUninitializedProperty is expected to throw. The throw null after it
                    // ends the branch for the compiler, and if the helper ever returned, execution
                    // would still stop here with a NullPointerException.
                    throw null;
                }
                // The status is read on every call and not cached, so a change recorded by an
                // earlier form is seen the next time this launcher runs.
                int status = consentInfo.getConsentStatus();
                // Only status 3 skips the form. Every other value, including ones not yet defined,
                // goes to loadConsentForm.
                if (status == 3) {
                    // Status 3 is ConsentStatus.OBTAINED in the UMP library, so the activity goes
                    // straight to its rewarded ad and no form is loaded.
                    supiriVasana.loadRewardedAd();
                    return;
                }
                // loadConsentForm takes a success listener and a failure listener. Each slot gets
                // its own SupiriVasanaConsentListener bound to the same activity, so either
                // outcome of the load is reported back to SupiriVasana.
                UserMessagingPlatform.loadConsentForm(supiriVasana, new SupiriVasanaConsentListener(supiriVasana), new SupiriVasanaConsentListener(supiriVasana));
                return;
            }
            // Case 13 runs the same steps for SuperBall; only the cast target and the listener
            // class differ.
            case 13: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                SuperBall superBall = (SuperBall)baseActivity;
                ConsentInformation consentInfo = superBall.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                // For example, a SuperBall whose consentInformation reports status 3 returns here
                // after loadRewardedAd, while status 2 or 0 falls through to the form load below.
                if (status == 3) {
                    superBall.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(superBall, new SuperBallCallbacks(superBall), new SuperBallCallbacks(superBall));
                return;
            }
            // Shanida, like cases 13 down to 1, uses a class named with a Callbacks suffix rather
            // than ConsentListener. The same class is still passed in both listener slots.
            case 12: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                Shanida shanida = (Shanida)baseActivity;
                ConsentInformation consentInfo = shanida.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    shanida.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(shanida, new ShanidaCallbacks(shanida), new ShanidaCallbacks(shanida));
                return;
            }
            case 11: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                Sasiri sasiri = (Sasiri)baseActivity;
                ConsentInformation consentInfo = sasiri.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    sasiri.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(sasiri, new SasiriCallbacks(sasiri), new SasiriCallbacks(sasiri));
                return;
            }
            case 10: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                MegaPower megaPower = (MegaPower)baseActivity;
                ConsentInformation consentInfo = megaPower.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    megaPower.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(megaPower, new MegaPowerCallbacks(megaPower), new MegaPowerCallbacks(megaPower));
                return;
            }
            // Cases 10 down to 1 keep the identical pattern, each pairing one activity class with
            // its own callbacks class.
            case 9: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                MahajanaSampatha mahajanaSampatha = (MahajanaSampatha)baseActivity;
                ConsentInformation consentInfo = mahajanaSampatha.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    mahajanaSampatha.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(mahajanaSampatha, new MahajanaSampathaCallbacks(mahajanaSampatha), new MahajanaSampathaCallbacks(mahajanaSampatha));
                return;
            }
            case 8: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                LagnaWasana lagnaWasana = (LagnaWasana)baseActivity;
                ConsentInformation consentInfo = lagnaWasana.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    lagnaWasana.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(lagnaWasana, new LagnaWasanaCallbacks(lagnaWasana), new LagnaWasanaCallbacks(lagnaWasana));
                return;
            }
            case 7: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                KotipathiKapruka kotipathiKapruka = (KotipathiKapruka)baseActivity;
                ConsentInformation consentInfo = kotipathiKapruka.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    kotipathiKapruka.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(kotipathiKapruka, new KotipathiKaprukaCallbacks(kotipathiKapruka), new KotipathiKaprukaCallbacks(kotipathiKapruka));
                return;
            }
            case 6: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                Jayoda jayoda = (Jayoda)baseActivity;
                ConsentInformation consentInfo = jayoda.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    jayoda.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(jayoda, new JayodaCallbacks(jayoda), new JayodaCallbacks(jayoda));
                return;
            }
            // As in every case, the status check here only compares against 3, so a status the
            // library adds later is still sent to the form path.
            case 5: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                JathikaSampatha jathikaSampatha = (JathikaSampatha)baseActivity;
                ConsentInformation consentInfo = jathikaSampatha.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    jathikaSampatha.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(jathikaSampatha, new JathikaSampathaCallbacks(jathikaSampatha), new JathikaSampathaCallbacks(jathikaSampatha));
                return;
            }
            case 4: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                Govisetha govisetha = (Govisetha)baseActivity;
                ConsentInformation consentInfo = govisetha.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    govisetha.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(govisetha, new GovisethaCallbacks(govisetha), new GovisethaCallbacks(govisetha));
                return;
            }
            case 3: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                DhanaNidhanaya dhanaNidhanaya = (DhanaNidhanaya)baseActivity;
                ConsentInformation consentInfo = dhanaNidhanaya.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    dhanaNidhanaya.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(dhanaNidhanaya, new DhanaNidhanayaCallbacks(dhanaNidhanaya), new DhanaNidhanayaCallbacks(dhanaNidhanaya));
                return;
            }
            case 2: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                DevelopmentFortune developmentFortune = (DevelopmentFortune)baseActivity;
                ConsentInformation consentInfo = developmentFortune.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    developmentFortune.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(developmentFortune, new DevelopmentFortuneCallbacks(developmentFortune), new DevelopmentFortuneCallbacks(developmentFortune));
                return;
            }
            case 1: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                DaruDiriSampatha daruDiriSampatha = (DaruDiriSampatha)baseActivity;
                ConsentInformation consentInfo = daruDiriSampatha.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    daruDiriSampatha.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(daruDiriSampatha, new DaruDiriSampathaCallbacks(daruDiriSampatha), new DaruDiriSampathaCallbacks(daruDiriSampatha));
                return;
            }
            // Case 0 uses AdaKotipathi and, like case 14 and the default, a class named
            // ConsentListener for both form outcomes.
            case 0: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                AdaKotipathi adaKotipathi = (AdaKotipathi)baseActivity;
                ConsentInformation consentInfo = adaKotipathi.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    adaKotipathi.loadRewardedAd();
                    return;
                }
                UserMessagingPlatform.loadConsentForm(adaKotipathi, new AdaKotipathiConsentListener(adaKotipathi), new AdaKotipathiConsentListener(adaKotipathi));
                return;
            }
            // Any caseId outside 0 to 14 lands here, so an out-of-range number still does the work
            // but assumes the owner is a VasanaSampatha. Any other owner class fails at the cast
            // below.
            default: {
                Assertions.checkParameterNotNull(baseActivity, "this$0");
                VasanaSampatha vasanaSampatha = (VasanaSampatha)baseActivity;
                ConsentInformation consentInfo = vasanaSampatha.consentInformation;
                if (consentInfo == null) {
                    Assertions.throwUninitializedProperty("consentInformation");
                    throw null;
                }
                int status = consentInfo.getConsentStatus();
                if (status == 3) {
                    vasanaSampatha.loadRewardedAd();
                    return;
                }
                // This last branch has no return after the form load, but the effect is the same
                // because it is the final statement of both the switch and the method.
                UserMessagingPlatform.loadConsentForm(vasanaSampatha, new VasanaSampathaConsentListener(vasanaSampatha), new VasanaSampathaConsentListener(vasanaSampatha));
            }
        }
    }
}
