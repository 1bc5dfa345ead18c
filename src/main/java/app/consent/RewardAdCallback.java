/*
 * Routes the outcome of a rewarded-ad load to one of sixteen lottery screens, picked by the
 * integer kind given at construction. onResult receives the loaded object and onAdFailedToLoad the
 * error. Both switch on kind, cast target down to the matching activity class, and work on that
 * screen's rewardedAd field and rewardButton view. A success stores the ad, enables the button and
 * attaches a RewardResetCallback carrying the same index. A failure clears the ad, disables the
 * button and calls the screen's loadRewardedAd again. The kind must agree with the target's
 * concrete class, and the screen's rewardButton must already be set before either result arrives.
 */
package app.consent;

import android.view.View;

import com.google.android.gms.internal.ads.du;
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
import app.checks.Assertions;
import app.base.BaseActivity;
import app.loading.AdResultCallback;
import app.errors.LoadError;

/**
 * Both fields are final and set once in the constructor, so an instance stays bound to one screen
 * object and one kind for its whole life. A recreated activity is not reached through an old
 * instance, which still points at the screen it was built with.
 */
public final class RewardAdCallback extends AdResultCallback {

    // Selects which lottery screen the target activity is.
    public final int kind;

    /**
     * Declared as BaseActivity, so every handler casts it to the class that kind selects. If the
     * two disagree, for example kind 4 with a screen that is not a Govisetha, the cast throws
     * ClassCastException when the first result arrives, not at construction.
     */
    public final BaseActivity target;

    /**
     * Nothing checks kind against the activity's class or against a range here. Values 0 to 14
     * each pick one screen class, and any other value, negative ones included, falls to the
     * default branches that expect a VasanaSampatha.
     */
    public RewardAdCallback(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.target = activity;
    }

    /**
     * Every branch, the default included, makes the same call, so the per-screen dispatch happens
     * inside handleAdLoaded rather than here. The cast to du is the only type check on the result:
     * an object of another type throws ClassCastException before any screen state changes. A null
     * passes the cast and reaches the parameter check at the start of each handleAdLoaded branch.
     */
    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                handleAdLoaded((du) obj);
                return;
            case 1:
                handleAdLoaded((du) obj);
                return;
            case 2:
                handleAdLoaded((du) obj);
                return;
            case 3:
                handleAdLoaded((du) obj);
                return;
            case 4:
                handleAdLoaded((du) obj);
                return;
            case 5:
                handleAdLoaded((du) obj);
                return;
            case 6:
                handleAdLoaded((du) obj);
                return;
            case 7:
                handleAdLoaded((du) obj);
                return;
            case 8:
                handleAdLoaded((du) obj);
                return;
            case 9:
                handleAdLoaded((du) obj);
                return;
            case 10:
                handleAdLoaded((du) obj);
                return;
            case 11:
                handleAdLoaded((du) obj);
                return;
            case 12:
                handleAdLoaded((du) obj);
                return;
            case 13:
                handleAdLoaded((du) obj);
                return;
            case 14:
                handleAdLoaded((du) obj);
                return;
            // Negative kinds and kinds above 14 take this path. Because it makes the same call as
            // every other branch, onResult itself never fails on the kind value; an out-of-range
            // kind only shows up later, as the VasanaSampatha cast in handleAdLoaded.
            default:
                handleAdLoaded((du) obj);
                return;
        }
    }

    // Drops the ad, disables the reward button and lets the screen react.
    @Override
    public final void onAdFailedToLoad(LoadError error) {
        // The error argument is never read; kind alone picks the branch. In each branch rewardedAd
        // is cleared before the button is examined, so even when the button is missing and the
        // branch throws, the screen no longer refers to the previous ad.
        switch (this.kind) {
            case 0:
                AdaKotipathi activity = (AdaKotipathi) this.target;
                activity.rewardedAd = null;
                View view = activity.rewardButton;
                if (view != null) {
                    // Disabling comes before the reload call, so the button is already off while
                    // the screen's loadRewardedAd runs. Only a later handleAdLoaded for the same
                    // kind enables it again. Each failure calls loadRewardedAd straight away, from
                    // within this callback.
                    view.setEnabled(false);
                    activity.loadRewardedAd();
                    return;
                } else {
                    // Reached only when the screen's rewardButton is still null. Whether or not
                    // throwUninitializedProperty returns, the throw null after it raises a
                    // NullPointerException, so the branch can never fall through into the next
                    // case.
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            // Cases 1 through 14 and the default repeat case 0 step for step and differ only in
            // the class they cast to. Any change to failure handling must be copied into all
            // sixteen branches to keep the screens behaving alike.
            case 1:
                DaruDiriSampatha activity2 = (DaruDiriSampatha) this.target;
                activity2.rewardedAd = null;
                View view2 = activity2.rewardButton;
                if (view2 != null) {
                    view2.setEnabled(false);
                    activity2.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 2:
                DevelopmentFortune activity3 = (DevelopmentFortune) this.target;
                activity3.rewardedAd = null;
                View view3 = activity3.rewardButton;
                if (view3 != null) {
                    view3.setEnabled(false);
                    activity3.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 3:
                DhanaNidhanaya activity4 = (DhanaNidhanaya) this.target;
                activity4.rewardedAd = null;
                View view4 = activity4.rewardButton;
                if (view4 != null) {
                    view4.setEnabled(false);
                    activity4.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 4:
                Govisetha activity5 = (Govisetha) this.target;
                activity5.rewardedAd = null;
                View view5 = activity5.rewardButton;
                if (view5 != null) {
                    view5.setEnabled(false);
                    activity5.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 5:
                JathikaSampatha activity6 = (JathikaSampatha) this.target;
                activity6.rewardedAd = null;
                View view6 = activity6.rewardButton;
                if (view6 != null) {
                    view6.setEnabled(false);
                    activity6.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 6:
                Jayoda activity7 = (Jayoda) this.target;
                activity7.rewardedAd = null;
                View view7 = activity7.rewardButton;
                if (view7 != null) {
                    view7.setEnabled(false);
                    activity7.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 7:
                KotipathiKapruka activity8 = (KotipathiKapruka) this.target;
                activity8.rewardedAd = null;
                View view8 = activity8.rewardButton;
                if (view8 != null) {
                    view8.setEnabled(false);
                    activity8.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            // Worked example: a kind 8 callback that receives a failure casts target to
            // LagnaWasana, sets its rewardedAd to null, disables its rewardButton and then calls
            // LagnaWasana's loadRewardedAd.
            case 8:
                LagnaWasana activity9 = (LagnaWasana) this.target;
                activity9.rewardedAd = null;
                View view9 = activity9.rewardButton;
                if (view9 != null) {
                    view9.setEnabled(false);
                    activity9.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 9:
                MahajanaSampatha activity10 = (MahajanaSampatha) this.target;
                activity10.rewardedAd = null;
                View view10 = activity10.rewardButton;
                if (view10 != null) {
                    view10.setEnabled(false);
                    activity10.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            // Local names run one above the kind, such as activity11 and view11 for kind 10,
            // because numbering starts with the unnumbered activity for kind 0; the suffixes carry
            // no other meaning.
            case 10:
                MegaPower activity11 = (MegaPower) this.target;
                activity11.rewardedAd = null;
                View view11 = activity11.rewardButton;
                if (view11 != null) {
                    view11.setEnabled(false);
                    activity11.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 11:
                Sasiri activity12 = (Sasiri) this.target;
                activity12.rewardedAd = null;
                View view12 = activity12.rewardButton;
                if (view12 != null) {
                    view12.setEnabled(false);
                    activity12.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 12:
                Shanida activity13 = (Shanida) this.target;
                activity13.rewardedAd = null;
                View view13 = activity13.rewardButton;
                if (view13 != null) {
                    view13.setEnabled(false);
                    activity13.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 13:
                SuperBall activity14 = (SuperBall) this.target;
                activity14.rewardedAd = null;
                View view14 = activity14.rewardButton;
                if (view14 != null) {
                    view14.setEnabled(false);
                    activity14.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            case 14:
                SupiriVasana activity15 = (SupiriVasana) this.target;
                activity15.rewardedAd = null;
                View view15 = activity15.rewardButton;
                if (view15 != null) {
                    view15.setEnabled(false);
                    activity15.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
            // Any kind outside 0 to 14 lands here and casts to VasanaSampatha, so a callback meant
            // for a newly added screen needs its own case or this cast fails.
            default:
                VasanaSampatha activity16 = (VasanaSampatha) this.target;
                activity16.rewardedAd = null;
                View view16 = activity16.rewardButton;
                if (view16 != null) {
                    view16.setEnabled(false);
                    activity16.loadRewardedAd();
                    return;
                } else {
                    Assertions.throwUninitializedProperty("rewardButton");
                    throw null;
                }
        }
    }

    // Stores the loaded ad, enables the reward button and attaches the reset callback.
    public final void handleAdLoaded(du ad) {
        // The switch reads these locals, so every branch works on the kind and target captured at
        // this moment instead of reading the fields again.
        int i = this.kind;
        BaseActivity owner = this.target;
        switch (i) {
            case 0:
                // The parameter check sits inside each branch rather than once before the switch,
                // yet in every branch it still comes before any screen state is written.
                Assertions.checkNotNullParameter(ad, "ad");
                AdaKotipathi activity = (AdaKotipathi) owner;
                // The ad is stored before the button is examined, so with a missing rewardButton
                // the screen keeps the new ad even though the branch then throws.
                activity.rewardedAd = ad;
                View view = activity.rewardButton;
                if (view != null) {
                    view.setEnabled(true);
                    // The ad is read back from the field just written, and the callback is
                    // attached only when that field is non-null.
                    du currentAd = activity.rewardedAd;
                    if (currentAd != null) {
                        // The reset callback gets the same index as this branch, 0 here, so it
                        // addresses the same screen class. Assigning it to y on the ad's c
                        // replaces any value set there before.
                        currentAd.c.y = new RewardResetCallback(activity, 0);
                        return;
                    }
                    return;
                }
                // Reached when rewardButton is null: the ad stays in rewardedAd, the button is not
                // enabled and no reset callback is attached. The throw null then ends the branch
                // with an exception.
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            // Cases 1 to 14 repeat case 0 with their own activity class and pass their own case
            // number to RewardResetCallback. Within them, the reset callback's index therefore
            // equals this callback's kind.
            case 1:
                Assertions.checkNotNullParameter(ad, "ad");
                DaruDiriSampatha activity2 = (DaruDiriSampatha) owner;
                activity2.rewardedAd = ad;
                View view2 = activity2.rewardButton;
                if (view2 != null) {
                    view2.setEnabled(true);
                    du currentAd2 = activity2.rewardedAd;
                    if (currentAd2 != null) {
                        currentAd2.c.y = new RewardResetCallback(activity2, 1);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 2:
                Assertions.checkNotNullParameter(ad, "ad");
                DevelopmentFortune activity3 = (DevelopmentFortune) owner;
                activity3.rewardedAd = ad;
                View view3 = activity3.rewardButton;
                if (view3 != null) {
                    view3.setEnabled(true);
                    du currentAd3 = activity3.rewardedAd;
                    if (currentAd3 != null) {
                        currentAd3.c.y = new RewardResetCallback(activity3, 2);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 3:
                Assertions.checkNotNullParameter(ad, "ad");
                DhanaNidhanaya activity4 = (DhanaNidhanaya) owner;
                activity4.rewardedAd = ad;
                View view4 = activity4.rewardButton;
                if (view4 != null) {
                    view4.setEnabled(true);
                    du currentAd4 = activity4.rewardedAd;
                    if (currentAd4 != null) {
                        currentAd4.c.y = new RewardResetCallback(activity4, 3);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 4:
                Assertions.checkNotNullParameter(ad, "ad");
                Govisetha activity5 = (Govisetha) owner;
                activity5.rewardedAd = ad;
                View view5 = activity5.rewardButton;
                if (view5 != null) {
                    view5.setEnabled(true);
                    du currentAd5 = activity5.rewardedAd;
                    if (currentAd5 != null) {
                        currentAd5.c.y = new RewardResetCallback(activity5, 4);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 5:
                Assertions.checkNotNullParameter(ad, "ad");
                JathikaSampatha activity6 = (JathikaSampatha) owner;
                activity6.rewardedAd = ad;
                View view6 = activity6.rewardButton;
                if (view6 != null) {
                    view6.setEnabled(true);
                    du currentAd6 = activity6.rewardedAd;
                    if (currentAd6 != null) {
                        currentAd6.c.y = new RewardResetCallback(activity6, 5);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 6:
                Assertions.checkNotNullParameter(ad, "ad");
                Jayoda activity7 = (Jayoda) owner;
                activity7.rewardedAd = ad;
                View view7 = activity7.rewardButton;
                if (view7 != null) {
                    view7.setEnabled(true);
                    du currentAd7 = activity7.rewardedAd;
                    if (currentAd7 != null) {
                        currentAd7.c.y = new RewardResetCallback(activity7, 6);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 7:
                Assertions.checkNotNullParameter(ad, "ad");
                KotipathiKapruka activity8 = (KotipathiKapruka) owner;
                activity8.rewardedAd = ad;
                View view8 = activity8.rewardButton;
                if (view8 != null) {
                    view8.setEnabled(true);
                    du currentAd8 = activity8.rewardedAd;
                    if (currentAd8 != null) {
                        currentAd8.c.y = new RewardResetCallback(activity8, 7);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 8:
                Assertions.checkNotNullParameter(ad, "ad");
                LagnaWasana activity9 = (LagnaWasana) owner;
                activity9.rewardedAd = ad;
                View view9 = activity9.rewardButton;
                if (view9 != null) {
                    view9.setEnabled(true);
                    du currentAd9 = activity9.rewardedAd;
                    if (currentAd9 != null) {
                        currentAd9.c.y = new RewardResetCallback(activity9, 8);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 9:
                Assertions.checkNotNullParameter(ad, "ad");
                MahajanaSampatha activity10 = (MahajanaSampatha) owner;
                activity10.rewardedAd = ad;
                View view10 = activity10.rewardButton;
                if (view10 != null) {
                    view10.setEnabled(true);
                    du currentAd10 = activity10.rewardedAd;
                    if (currentAd10 != null) {
                        currentAd10.c.y = new RewardResetCallback(activity10, 9);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            // Worked example: a callback built with kind 10 casts owner to MegaPower, stores the
            // ad, enables that screen's button and attaches RewardResetCallback(activity11, 10).
            case 10:
                Assertions.checkNotNullParameter(ad, "ad");
                MegaPower activity11 = (MegaPower) owner;
                activity11.rewardedAd = ad;
                View view11 = activity11.rewardButton;
                if (view11 != null) {
                    view11.setEnabled(true);
                    du currentAd11 = activity11.rewardedAd;
                    if (currentAd11 != null) {
                        currentAd11.c.y = new RewardResetCallback(activity11, 10);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 11:
                Assertions.checkNotNullParameter(ad, "ad");
                Sasiri activity12 = (Sasiri) owner;
                activity12.rewardedAd = ad;
                View view12 = activity12.rewardButton;
                if (view12 != null) {
                    view12.setEnabled(true);
                    du currentAd12 = activity12.rewardedAd;
                    if (currentAd12 != null) {
                        currentAd12.c.y = new RewardResetCallback(activity12, 11);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 12:
                Assertions.checkNotNullParameter(ad, "ad");
                Shanida activity13 = (Shanida) owner;
                activity13.rewardedAd = ad;
                View view13 = activity13.rewardButton;
                if (view13 != null) {
                    view13.setEnabled(true);
                    du currentAd13 = activity13.rewardedAd;
                    if (currentAd13 != null) {
                        currentAd13.c.y = new RewardResetCallback(activity13, 12);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 13:
                Assertions.checkNotNullParameter(ad, "ad");
                SuperBall activity14 = (SuperBall) owner;
                activity14.rewardedAd = ad;
                View view14 = activity14.rewardButton;
                if (view14 != null) {
                    view14.setEnabled(true);
                    du currentAd14 = activity14.rewardedAd;
                    if (currentAd14 != null) {
                        currentAd14.c.y = new RewardResetCallback(activity14, 13);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            case 14:
                Assertions.checkNotNullParameter(ad, "ad");
                SupiriVasana activity15 = (SupiriVasana) owner;
                activity15.rewardedAd = ad;
                View view15 = activity15.rewardButton;
                if (view15 != null) {
                    view15.setEnabled(true);
                    du currentAd15 = activity15.rewardedAd;
                    if (currentAd15 != null) {
                        currentAd15.c.y = new RewardResetCallback(activity15, 14);
                        return;
                    }
                    return;
                }
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
            // Unlike the numbered cases, this branch passes a fixed 15 rather than the kind.
            // Callbacks built with 15, 40 or -1 all attach RewardResetCallback(activity16, 15), so
            // every out-of-range kind reaches the reset callback as 15.
            default:
                Assertions.checkNotNullParameter(ad, "ad");
                VasanaSampatha activity16 = (VasanaSampatha) owner;
                activity16.rewardedAd = ad;
                View view16 = activity16.rewardButton;
                if (view16 != null) {
                    view16.setEnabled(true);
                    du currentAd16 = activity16.rewardedAd;
                    if (currentAd16 != null) {
                        currentAd16.c.y = new RewardResetCallback(activity16, 15);
                        return;
                    }
                    return;
                }
                // A null rewardButton here leaves the VasanaSampatha screen holding the new ad,
                // with its button left in whatever enabled state it had and no reset callback
                // attached.
                Assertions.throwUninitializedProperty("rewardButton");
                throw null;
        }
    }
}
