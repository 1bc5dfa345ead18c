/*
 * Handles the result of an entitlements request made through the Qonversion SDK when tokens are
 * bought. The constructor fixes four values: a variant number that picks one of sixteen activity
 * classes, a token pack number, the activity used as the toast context, and the activity whose
 * resources supply the message and which receives the tokens. On error, the SDK's error
 * description is shown as a toast. On success, a localized message is shown and 10 or 25 tokens
 * are added through that class's static addTokens. The fields are final, so every callback on one
 * instance uses the same choices.
 */
package app.consent;

import android.content.res.Resources;
import android.widget.Toast;

import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;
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
import com.brararel.lottosrilanka.R;
import com.brararel.lottosrilanka.Sasiri;
import com.brararel.lottosrilanka.Shanida;
import com.brararel.lottosrilanka.SuperBall;
import com.brararel.lottosrilanka.SupiriVasana;
import com.brararel.lottosrilanka.VasanaSampatha;

import app.checks.Assertions;
import app.base.BaseActivity;

import java.util.Map;

public final class EntitlementCallback implements QonversionEntitlementsCallback
{
    /**
     * Selects the activity class in both callbacks: 0 to 14 each have their own case, and every
     * other value, including negatives and 15 or more, falls to the VasanaSampatha default branch.
     */
    public final int variant;
    /**
     * Only 0 and 1 grant anything; any other value makes onSuccess return after the permissions
     * check with no toast and no tokens added.
     */
    public final int tokenPack;
    /**
     * Context for every toast in both callbacks. It is cast to the class picked by variant, so it
     * must be an instance of that class or the cast throws ClassCastException before anything is
     * shown.
     */
    public final BaseActivity activity;
    /**
     * Supplies the Resources for the success messages and is the instance passed to addTokens;
     * onError never reads it. It is cast to the same class as activity, so both must match the
     * variant.
     */
    public final BaseActivity targetActivity;

    /**
     * Arguments are stored without checks. The parameter order (tokenPack, activity,
     * targetActivity, variant) differs from the field order, so callers must pass the variant last
     * and the toast activity before the target.
     */
    public EntitlementCallback(int tokenPack, BaseActivity activity, BaseActivity targetActivity, int variant)
    {
        this.variant = variant;
        this.tokenPack = tokenPack;
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public final void onError(QonversionError error)
    {
        // The fields are copied into locals once, so every branch below reads the same values.
        int variant = this.variant;
        BaseActivity activity = this.activity;
        switch (variant)
        {
            case 0:
            {
                // The error is passed to the check under the name "error" before getDescription is
                // called on it.
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                // Toast.makeText accepts any Context, so the cast adds nothing to the call itself;
                // it only makes a mismatched activity fail here for variant 0. Duration 1 is
                // Toast.LENGTH_LONG.
                Toast.makeText((AdaKotipathi) activity, description, 1).show();
                return;
            }
            case 1:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                // Same steps for variant 1, with activity cast to DaruDiriSampatha; no token count
                // changes on the error path.
                Toast.makeText((DaruDiriSampatha) activity, description, 1).show();
                return;
            }
            case 2:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                // Variant 2 shows the same description through a DevelopmentFortune cast; the
                // message is the SDK's own text, not a string resource.
                Toast.makeText((DevelopmentFortune) activity, description, 1).show();
                return;
            }
            case 3:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((DhanaNidhanaya) activity, description, 1).show();
                return;
            }
            case 4:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((Govisetha) activity, description, 1).show();
                return;
            }
            case 5:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                // Variant 5: the activity must be a JathikaSampatha, otherwise ClassCastException
                // is thrown and no toast appears.
                Toast.makeText((JathikaSampatha) activity, description, 1).show();
                return;
            }
            case 6:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((Jayoda) activity, description, 1).show();
                return;
            }
            case 7:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((KotipathiKapruka) activity, description, 1).show();
                return;
            }
            case 8:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((LagnaWasana) activity, description, 1).show();
                return;
            }
            case 9:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((MahajanaSampatha) activity, description, 1).show();
                return;
            }
            case 10:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                // Variant 10 uses MegaPower; as in every case, the method returns straight after
                // the toast with no other effect.
                Toast.makeText((MegaPower) activity, description, 1).show();
                return;
            }
            case 11:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((Sasiri) activity, description, 1).show();
                return;
            }
            case 12:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((Shanida) activity, description, 1).show();
                return;
            }
            case 13:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((SuperBall) activity, description, 1).show();
                return;
            }
            case 14:
            {
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((SupiriVasana) activity, description, 1).show();
                return;
            }
            default:
            {
                // Reached for any variant outside 0 to 14; for example variant 15 and variant -1
                // both show their error through a VasanaSampatha cast.
                Assertions.checkNotNull(error, "error");
                String description = error.getDescription();
                Toast.makeText((VasanaSampatha) activity, description, 1).show();
                return;
            }
        }
    }

    // tokenPack 0 grants 10 tokens, tokenPack 1 grants 25 tokens
    @Override
    public final void onSuccess(Map map)
    {
        // The map argument is only passed to the check under the name "permissions"; its contents
        // never affect the outcome, which depends only on variant and tokenPack. Example: variant
        // 4 with tokenPack 1 loads bought_25_tokens from targetActivity, shows it on activity and
        // calls Govisetha.addTokens(targetActivity, 25).
        int variant = this.variant;
        int tokenPack = this.tokenPack;
        BaseActivity targetActivity = this.targetActivity;
        BaseActivity activity = this.activity;
        switch (variant)
        {
            case 0:
            {
                // This check runs before tokenPack is tested, so it also runs for tokenPack values
                // that grant nothing.
                Assertions.checkNotNull(map, "permissions");
                // The tokenPack 0 block has no return of its own. Control falls through to the
                // tokenPack == 1 test, which is false, and leaves at the case's final return, so
                // only one grant of 10 is made.
                if (tokenPack == 0)
                {
                    // The message string comes from targetActivity's Resources while the toast
                    // uses activity, so the two activities may be different objects as long as
                    // both are AdaKotipathi instances.
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((AdaKotipathi) activity, message, 1).show();
                    // Tokens are credited after the toast is queued; the literal 10 matches the
                    // bought_10_tokens message loaded above.
                    AdaKotipathi.addTokens((AdaKotipathi) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((AdaKotipathi) activity, message, 1).show();
                    AdaKotipathi.addTokens((AdaKotipathi) targetActivity, 25);
                    // Returning here ends the callback; with tokenPack 1 the tokenPack 0 block was
                    // skipped, so exactly 25 tokens are added.
                    return;
                }
                // Reached after a tokenPack 0 grant, or with nothing done for any other pack value
                // such as 2.
                return;
            }
            case 1:
            {
                // Variant 1 repeats the same two-pack logic with DaruDiriSampatha for both the
                // toast context and the token target.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((DaruDiriSampatha) activity, message, 1).show();
                    // The static addTokens receives the target instance and the count; for
                    // tokenPack 0 that is (targetActivity, 10).
                    DaruDiriSampatha.addTokens((DaruDiriSampatha) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((DaruDiriSampatha) activity, message, 1).show();
                    DaruDiriSampatha.addTokens((DaruDiriSampatha) targetActivity, 25);
                    return;
                }
                return;
            }
            case 2:
            {
                // Variant 2 uses DevelopmentFortune; the map is checked first, then the pack
                // decides between 10 and 25.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((DevelopmentFortune) activity, message, 1).show();
                    DevelopmentFortune.addTokens((DevelopmentFortune) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((DevelopmentFortune) activity, message, 1).show();
                    // With tokenPack 1, DevelopmentFortune.addTokens gets 25 and the method
                    // returns without reaching the case's final return.
                    DevelopmentFortune.addTokens((DevelopmentFortune) targetActivity, 25);
                    return;
                }
                return;
            }
            case 3:
            {
                // Variant 3 pairs with DhanaNidhanaya; both activity and targetActivity are cast
                // to it.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((DhanaNidhanaya) activity, message, 1).show();
                    DhanaNidhanaya.addTokens((DhanaNidhanaya) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((DhanaNidhanaya) activity, message, 1).show();
                    DhanaNidhanaya.addTokens((DhanaNidhanaya) targetActivity, 25);
                    return;
                }
                return;
            }
            case 4:
            {
                // Variant 4 uses Govisetha. The message and the count are tied by pack:
                // bought_10_tokens goes with 10, bought_25_tokens with 25.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((Govisetha) activity, message, 1).show();
                    Govisetha.addTokens((Govisetha) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((Govisetha) activity, message, 1).show();
                    Govisetha.addTokens((Govisetha) targetActivity, 25);
                    return;
                }
                return;
            }
            case 5:
            {
                // Variant 5, JathikaSampatha: if targetActivity is of another class, getResources
                // and the toast still succeed, and the ClassCastException comes only at the
                // addTokens cast, after the message is already on screen.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((JathikaSampatha) activity, message, 1).show();
                    JathikaSampatha.addTokens((JathikaSampatha) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((JathikaSampatha) activity, message, 1).show();
                    JathikaSampatha.addTokens((JathikaSampatha) targetActivity, 25);
                    return;
                }
                return;
            }
            case 6:
            {
                // Variant 6 routes the grant to Jayoda.addTokens with the same counts as the other
                // cases.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((Jayoda) activity, message, 1).show();
                    Jayoda.addTokens((Jayoda) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((Jayoda) activity, message, 1).show();
                    Jayoda.addTokens((Jayoda) targetActivity, 25);
                    return;
                }
                return;
            }
            case 7:
            {
                // Variant 7 uses KotipathiKapruka for the toast context and the token target.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((KotipathiKapruka) activity, message, 1).show();
                    KotipathiKapruka.addTokens((KotipathiKapruka) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((KotipathiKapruka) activity, message, 1).show();
                    KotipathiKapruka.addTokens((KotipathiKapruka) targetActivity, 25);
                    return;
                }
                return;
            }
            case 8:
            {
                // Variant 8: LagnaWasana; as in all cases, a pack other than 0 or 1 passes only
                // the permissions check.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((LagnaWasana) activity, message, 1).show();
                    LagnaWasana.addTokens((LagnaWasana) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((LagnaWasana) activity, message, 1).show();
                    LagnaWasana.addTokens((LagnaWasana) targetActivity, 25);
                    return;
                }
                return;
            }
            case 9:
            {
                // Variant 9 uses MahajanaSampatha; the tokenPack 0 path adds 10 and exits through
                // the final return of this case.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((MahajanaSampatha) activity, message, 1).show();
                    MahajanaSampatha.addTokens((MahajanaSampatha) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((MahajanaSampatha) activity, message, 1).show();
                    MahajanaSampatha.addTokens((MahajanaSampatha) targetActivity, 25);
                    return;
                }
                return;
            }
            case 10:
            {
                // Variant 10 credits MegaPower; the toast is queued before addTokens runs, so the
                // message is shown even if crediting then throws.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((MegaPower) activity, message, 1).show();
                    MegaPower.addTokens((MegaPower) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((MegaPower) activity, message, 1).show();
                    MegaPower.addTokens((MegaPower) targetActivity, 25);
                    return;
                }
                return;
            }
            case 11:
            {
                // Variant 11 uses Sasiri, with the same check, message lookup and count as the
                // other cases.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((Sasiri) activity, message, 1).show();
                    Sasiri.addTokens((Sasiri) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((Sasiri) activity, message, 1).show();
                    Sasiri.addTokens((Sasiri) targetActivity, 25);
                    return;
                }
                return;
            }
            case 12:
            {
                // Variant 12 routes to Shanida.addTokens.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((Shanida) activity, message, 1).show();
                    Shanida.addTokens((Shanida) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((Shanida) activity, message, 1).show();
                    Shanida.addTokens((Shanida) targetActivity, 25);
                    return;
                }
                return;
            }
            case 13:
            {
                // Variant 13 routes to SuperBall.addTokens; the pack 1 branch returns early after
                // adding 25.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((SuperBall) activity, message, 1).show();
                    SuperBall.addTokens((SuperBall) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((SuperBall) activity, message, 1).show();
                    SuperBall.addTokens((SuperBall) targetActivity, 25);
                    return;
                }
                return;
            }
            case 14:
            {
                // Variant 14, SupiriVasana, is the last explicit case; any higher variant goes to
                // the default branch.
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((SupiriVasana) activity, message, 1).show();
                    SupiriVasana.addTokens((SupiriVasana) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((SupiriVasana) activity, message, 1).show();
                    SupiriVasana.addTokens((SupiriVasana) targetActivity, 25);
                    return;
                }
                return;
            }
            default:
            {
                // Catches every variant outside 0 to 14. For example variant 15 with tokenPack 0
                // ends up calling VasanaSampatha.addTokens(targetActivity, 10).
                Assertions.checkNotNull(map, "permissions");
                if (tokenPack == 0)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_10_tokens);
                    Toast.makeText((VasanaSampatha) activity, message, 1).show();
                    VasanaSampatha.addTokens((VasanaSampatha) targetActivity, 10);
                }
                if (tokenPack == 1)
                {
                    Resources resources = targetActivity.getResources();
                    String message = resources.getString(R.string.bought_25_tokens);
                    Toast.makeText((VasanaSampatha) activity, message, 1).show();
                    // Variant values such as 20 or -3 with tokenPack 1 also land here and add 25
                    // tokens to a VasanaSampatha target.
                    VasanaSampatha.addTokens((VasanaSampatha) targetActivity, 25);
                    return;
                }
                // Any tokenPack other than 0 or 1, such as 2, reaches this return having shown
                // nothing and added nothing.
                return;
            }
        }
    }
}
