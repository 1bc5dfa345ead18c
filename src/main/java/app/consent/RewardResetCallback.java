/*
 * Clears and, in two of its overrides, reloads the rewarded ad held by one of sixteen activity
 * classes, chosen by an integer given at construction. The constructor stores the host activity
 * and that integer. Each override then switches on kind, casts host to the matching class, and
 * works on that class's rewardedAd and rewardButton fields. P and Q run the same three steps: null
 * the ad, disable the button, and call the host's loadRewardedAd. S only nulls the ad, and O and R
 * do nothing.
 */
package app.consent;

import android.view.View;

import com.google.android.gms.internal.ads.yv0;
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

import app.base.BaseActivity;
import app.checks.Assertions;
import f4.a_2;

/**
 * Holds no state beyond two final fields, so an instance is bound to one host and one kind for its
 * whole life. The host is cast again on every call, and a host whose class does not match kind
 * throws ClassCastException from P, Q and S alike.
 */
public final class RewardResetCallback extends a_2 {

    // Selects which activity type the host is cast to.
    public final int kind;
    /**
     * Declared as BaseActivity but only ever read after a cast to the concrete class picked by
     * kind. A wrong pairing therefore shows up at the cast in a later call, not here.
     */
    public final BaseActivity host;

    /**
     * Checks neither argument. A null baseActivity passes every cast and then fails with
     * NullPointerException at the first rewardedAd write. A kind outside 0..14, for example 15, 99
     * or -1, is accepted and makes every switch take its default branch.
     */
    public RewardResetCallback(BaseActivity baseActivity, int kind) {
        super();
        this.kind = kind;
        this.host = baseActivity;
    }

    /**
     * Empty override: a call here leaves the host's rewardedAd and rewardButton exactly as they
     * were.
     */
    @Override
    public final void O() {
    }

    /**
     * Resets the host and asks it to load a new ad, in a fixed order. The old ad reference is
     * cleared, then the button is disabled, then loadRewardedAd is called. For example, with kind
     * 4 the host is cast to Govisetha, its rewardedAd becomes null, its rewardButton is disabled
     * and Govisetha.loadRewardedAd runs.
     */
    @Override
    public final void P() {
        // Cases 0 to 14 each name one class. Any other value, negative ones included, falls to
        // default and is treated as VasanaSampatha.
        switch (kind) {
            case 0: AdaKotipathi adaKotipathi = (AdaKotipathi) host;
                // Cleared before the button check. If the check below throws, the host has still
                // dropped its old ad, but no reload has been started.
                adaKotipathi.rewardedAd = null;
                // Read into a local so the null test and the setEnabled call act on the same
                // reference.
                View view = adaKotipathi.rewardButton;
                // If rewardButton is still unset, throwUninitializedProperty is called with the field
                // name. The throw null then raises a NullPointerException if that call returns
                // normally, so the lines after it never run with a null view.
                if (view == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                // Disabled before loadRewardedAd is called, so the button is already off while the
                // load call runs.
                view.setEnabled(false);
                // The break stops control from falling into case 1. That would cast the same host
                // to DaruDiriSampatha and throw ClassCastException.
                adaKotipathi.loadRewardedAd(); break;
            // Same clear, disable and reload steps as case 0, applied to a DaruDiriSampatha host.
            case 1: DaruDiriSampatha daruDiriSampatha = (DaruDiriSampatha) host;
                daruDiriSampatha.rewardedAd = null;
                View view2 = daruDiriSampatha.rewardButton;
                if (view2 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view2.setEnabled(false);
                daruDiriSampatha.loadRewardedAd(); break;
            case 2: DevelopmentFortune developmentFortune = (DevelopmentFortune) host;
                developmentFortune.rewardedAd = null;
                View view3 = developmentFortune.rewardButton;
                if (view3 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view3.setEnabled(false);
                developmentFortune.loadRewardedAd(); break;
            case 3: DhanaNidhanaya dhanaNidhanaya = (DhanaNidhanaya) host;
                dhanaNidhanaya.rewardedAd = null;
                View view4 = dhanaNidhanaya.rewardButton;
                if (view4 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view4.setEnabled(false);
                dhanaNidhanaya.loadRewardedAd(); break;
            // Kind 4: the host must really be a Govisetha, or the cast throws before any field
            // changes.
            case 4: Govisetha govisetha = (Govisetha) host;
                govisetha.rewardedAd = null;
                View view5 = govisetha.rewardButton;
                if (view5 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view5.setEnabled(false);
                govisetha.loadRewardedAd(); break;
            case 5: JathikaSampatha jathikaSampatha = (JathikaSampatha) host;
                jathikaSampatha.rewardedAd = null;
                View view6 = jathikaSampatha.rewardButton;
                if (view6 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view6.setEnabled(false);
                jathikaSampatha.loadRewardedAd(); break;
            case 6: Jayoda jayoda = (Jayoda) host;
                jayoda.rewardedAd = null;
                View view7 = jayoda.rewardButton;
                if (view7 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view7.setEnabled(false);
                jayoda.loadRewardedAd(); break;
            case 7: KotipathiKapruka kotipathiKapruka = (KotipathiKapruka) host;
                kotipathiKapruka.rewardedAd = null;
                View view8 = kotipathiKapruka.rewardButton;
                if (view8 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view8.setEnabled(false);
                kotipathiKapruka.loadRewardedAd(); break;
            case 8: LagnaWasana lagnaWasana = (LagnaWasana) host;
                lagnaWasana.rewardedAd = null;
                View view9 = lagnaWasana.rewardButton;
                if (view9 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view9.setEnabled(false);
                lagnaWasana.loadRewardedAd(); break;
            case 9: MahajanaSampatha mahajanaSampatha = (MahajanaSampatha) host;
                mahajanaSampatha.rewardedAd = null;
                View view10 = mahajanaSampatha.rewardButton;
                if (view10 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view10.setEnabled(false);
                mahajanaSampatha.loadRewardedAd(); break;
            // Kind 10 selects MegaPower. The order is unchanged: clear first, then check and
            // disable the button, then reload.
            case 10: MegaPower megaPower = (MegaPower) host;
                megaPower.rewardedAd = null;
                View view11 = megaPower.rewardButton;
                if (view11 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view11.setEnabled(false);
                megaPower.loadRewardedAd(); break;
            case 11: Sasiri sasiri = (Sasiri) host;
                sasiri.rewardedAd = null;
                View view12 = sasiri.rewardButton;
                if (view12 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view12.setEnabled(false);
                sasiri.loadRewardedAd(); break;
            case 12: Shanida shanida = (Shanida) host;
                shanida.rewardedAd = null;
                View view13 = shanida.rewardButton;
                if (view13 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view13.setEnabled(false);
                shanida.loadRewardedAd(); break;
            case 13: SuperBall superBall = (SuperBall) host;
                superBall.rewardedAd = null;
                View view14 = superBall.rewardButton;
                if (view14 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view14.setEnabled(false);
                superBall.loadRewardedAd(); break;
            case 14: SupiriVasana supiriVasana = (SupiriVasana) host;
                supiriVasana.rewardedAd = null;
                View view15 = supiriVasana.rewardButton;
                if (view15 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view15.setEnabled(false);
                supiriVasana.loadRewardedAd(); break;
            // Reached for kind 15 and for every value outside 0..14. A host of any class other
            // than VasanaSampatha throws ClassCastException here.
            default: VasanaSampatha vasanaSampatha = (VasanaSampatha) host;
                vasanaSampatha.rewardedAd = null;
                View view16 = vasanaSampatha.rewardButton;
                if (view16 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view16.setEnabled(false);
                // Last branch, so its break only ends the switch; P then returns with the reload
                // already requested.
                vasanaSampatha.loadRewardedAd(); break;
        }
    }

    /**
     * Runs the same per-kind reset as P: clear the ad, disable the button, reload. The two
     * switches are separate copies, so an edit to P's steps does not carry over here.
     */
    @Override
    public final void Q(yv0 adError) {
        // kind is final, so this switch always takes the branch fixed at construction, the same
        // one P takes.
        switch (kind) {
            case 0: AdaKotipathi adaKotipathi = (AdaKotipathi) host;
                // As in P, the ad is cleared before the rewardButton test, so an unset button
                // still leaves rewardedAd null.
                adaKotipathi.rewardedAd = null;
                View view = adaKotipathi.rewardButton;
                if (view == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view.setEnabled(false);
                // Reload is requested on the same host object that was just cleared. No other host
                // is touched, whatever kind is.
                adaKotipathi.loadRewardedAd(); break;
            case 1: DaruDiriSampatha daruDiriSampatha = (DaruDiriSampatha) host;
                daruDiriSampatha.rewardedAd = null;
                View view2 = daruDiriSampatha.rewardButton;
                if (view2 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view2.setEnabled(false);
                daruDiriSampatha.loadRewardedAd(); break;
            case 2: DevelopmentFortune developmentFortune = (DevelopmentFortune) host;
                developmentFortune.rewardedAd = null;
                View view3 = developmentFortune.rewardButton;
                if (view3 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view3.setEnabled(false);
                developmentFortune.loadRewardedAd(); break;
            case 3: DhanaNidhanaya dhanaNidhanaya = (DhanaNidhanaya) host;
                dhanaNidhanaya.rewardedAd = null;
                View view4 = dhanaNidhanaya.rewardButton;
                if (view4 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view4.setEnabled(false);
                dhanaNidhanaya.loadRewardedAd(); break;
            case 4: Govisetha govisetha = (Govisetha) host;
                govisetha.rewardedAd = null;
                View view5 = govisetha.rewardButton;
                if (view5 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view5.setEnabled(false);
                govisetha.loadRewardedAd(); break;
            // Kind 5 expects a JathikaSampatha host; its button and reload are handled exactly as
            // in case 5 of P.
            case 5: JathikaSampatha jathikaSampatha = (JathikaSampatha) host;
                jathikaSampatha.rewardedAd = null;
                View view6 = jathikaSampatha.rewardButton;
                if (view6 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view6.setEnabled(false);
                jathikaSampatha.loadRewardedAd(); break;
            case 6: Jayoda jayoda = (Jayoda) host;
                jayoda.rewardedAd = null;
                View view7 = jayoda.rewardButton;
                if (view7 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view7.setEnabled(false);
                jayoda.loadRewardedAd(); break;
            case 7: KotipathiKapruka kotipathiKapruka = (KotipathiKapruka) host;
                kotipathiKapruka.rewardedAd = null;
                View view8 = kotipathiKapruka.rewardButton;
                if (view8 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view8.setEnabled(false);
                kotipathiKapruka.loadRewardedAd(); break;
            case 8: LagnaWasana lagnaWasana = (LagnaWasana) host;
                lagnaWasana.rewardedAd = null;
                View view9 = lagnaWasana.rewardButton;
                if (view9 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view9.setEnabled(false);
                lagnaWasana.loadRewardedAd(); break;
            case 9: MahajanaSampatha mahajanaSampatha = (MahajanaSampatha) host;
                mahajanaSampatha.rewardedAd = null;
                View view10 = mahajanaSampatha.rewardButton;
                if (view10 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view10.setEnabled(false);
                mahajanaSampatha.loadRewardedAd(); break;
            case 10: MegaPower megaPower = (MegaPower) host;
                megaPower.rewardedAd = null;
                View view11 = megaPower.rewardButton;
                if (view11 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view11.setEnabled(false);
                megaPower.loadRewardedAd(); break;
            case 11: Sasiri sasiri = (Sasiri) host;
                sasiri.rewardedAd = null;
                View view12 = sasiri.rewardButton;
                if (view12 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view12.setEnabled(false);
                sasiri.loadRewardedAd(); break;
            case 12: Shanida shanida = (Shanida) host;
                shanida.rewardedAd = null;
                View view13 = shanida.rewardButton;
                if (view13 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view13.setEnabled(false);
                shanida.loadRewardedAd(); break;
            case 13: SuperBall superBall = (SuperBall) host;
                superBall.rewardedAd = null;
                View view14 = superBall.rewardButton;
                if (view14 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view14.setEnabled(false);
                superBall.loadRewardedAd(); break;
            case 14: SupiriVasana supiriVasana = (SupiriVasana) host;
                supiriVasana.rewardedAd = null;
                View view15 = supiriVasana.rewardButton;
                if (view15 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view15.setEnabled(false);
                supiriVasana.loadRewardedAd(); break;
            // Default again covers every kind outside 0..14, matching P's default, so both methods
            // treat an out-of-range kind the same way.
            default: VasanaSampatha vasanaSampatha = (VasanaSampatha) host;
                vasanaSampatha.rewardedAd = null;
                View view16 = vasanaSampatha.rewardButton;
                if (view16 == null) {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
                view16.setEnabled(false);
                vasanaSampatha.loadRewardedAd(); break;
        }
    }

    /**
     * Empty override: host state is left unchanged by a call here.
     */
    @Override
    public final void R() {
    }

    /**
     * Only drops the host's reference to its ad. Unlike P and Q, it leaves the button's enabled
     * state as it was and starts no new load. rewardButton is never read here, so an unset button
     * cannot make this method throw.
     */
    @Override
    public final void S() {
        // Same kind-to-class mapping as P and Q. A mismatched host still throws
        // ClassCastException, before rewardedAd is written.
        switch (kind) {
            case 0: AdaKotipathi adaKotipathi = (AdaKotipathi) host;
                // Each case is a single field write followed by break, so no other host field
                // changes on this path.
                adaKotipathi.rewardedAd = null; break;
            case 1: DaruDiriSampatha daruDiriSampatha = (DaruDiriSampatha) host;
                daruDiriSampatha.rewardedAd = null; break;
            case 2: DevelopmentFortune developmentFortune = (DevelopmentFortune) host;
                developmentFortune.rewardedAd = null; break;
            case 3: DhanaNidhanaya dhanaNidhanaya = (DhanaNidhanaya) host;
                dhanaNidhanaya.rewardedAd = null; break;
            case 4: Govisetha govisetha = (Govisetha) host;
                govisetha.rewardedAd = null; break;
            case 5: JathikaSampatha jathikaSampatha = (JathikaSampatha) host;
                jathikaSampatha.rewardedAd = null; break;
            case 6: Jayoda jayoda = (Jayoda) host;
                jayoda.rewardedAd = null; break;
            case 7: KotipathiKapruka kotipathiKapruka = (KotipathiKapruka) host;
                kotipathiKapruka.rewardedAd = null; break;
            case 8: LagnaWasana lagnaWasana = (LagnaWasana) host;
                lagnaWasana.rewardedAd = null; break;
            case 9: MahajanaSampatha mahajanaSampatha = (MahajanaSampatha) host;
                mahajanaSampatha.rewardedAd = null; break;
            case 10: MegaPower megaPower = (MegaPower) host;
                megaPower.rewardedAd = null; break;
            case 11: Sasiri sasiri = (Sasiri) host;
                sasiri.rewardedAd = null; break;
            case 12: Shanida shanida = (Shanida) host;
                shanida.rewardedAd = null; break;
            case 13: SuperBall superBall = (SuperBall) host;
                superBall.rewardedAd = null; break;
            case 14: SupiriVasana supiriVasana = (SupiriVasana) host;
                supiriVasana.rewardedAd = null; break;
            // Values outside 0..14 again land here and cast host to VasanaSampatha.
            default: VasanaSampatha vasanaSampatha = (VasanaSampatha) host;
                vasanaSampatha.rewardedAd = null; break;
        }
    }
}
