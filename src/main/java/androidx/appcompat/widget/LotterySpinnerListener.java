package androidx.appcompat.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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

/**
 * The lottery spinner's listener. Choosing another lottery opens its screen; choosing the screen's
 * own lottery, as the spinner does when it first lays out, does nothing.
 */
public final class LotterySpinnerListener implements AdapterView.OnItemSelectedListener {
    /** The screens in the order of R.array.lotto_choices. */
    private static final Class<?>[] SCREENS = {
            AdaKotipathi.class, Shanida.class, LagnaWasana.class, SuperBall.class,
            KotipathiKapruka.class, DevelopmentFortune.class, Jayoda.class, Sasiri.class,
            Govisetha.class, MahajanaSampatha.class, DhanaNidhanaya.class, DaruDiriSampatha.class,
            JathikaSampatha.class, MegaPower.class, SupiriVasana.class, VasanaSampatha.class};
    /**
     * The spinner position of each screen, by the number the helpers give it: 0 AdaKotipathi to
     * 15 VasanaSampatha, in alphabetical order.
     */
    private static final int[] POSITIONS = {0, 11, 5, 10, 8, 12, 6, 4, 2, 9, 13, 7, 1, 3, 14, 15};

    /** The screen's number plus 3. */
    public final int screen;
    public final BaseActivity activity;

    public LotterySpinnerListener(int screen, BaseActivity activity) {
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != POSITIONS[screen - 3]) {
            activity.startActivity(new Intent(activity, SCREENS[position]));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
