package app.consent;

import android.widget.TextView;

import com.google.android.gms.internal.ads.uy0;
import com.google.android.gms.internal.ads.zj0;

import java.util.List;

import app.checks.Assertions;

/**
 * Mode 0 writes list positions 0 to 3 into the views z, A, B and C, so the list needs at least
 * four entries. Any other mode writes position 0 into D.
 */
public final class RandomDigitsTask implements Runnable {
    public final zj0 entity;
    public final List<Integer> randomList;
    public final int mode;

    public RandomDigitsTask(zj0 zj0Var, List<Integer> randomList, int mode) {
        this.mode = mode;
        this.entity = zj0Var;
        this.randomList = randomList;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // The message names the captured variable being checked.
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList");
                TextView textView = (TextView) entity.z;
                uy0.v(randomList.get(0), textView);
                TextView textView1 = (TextView) entity.A;
                uy0.v(randomList.get(1), textView1);
                TextView textView2 = (TextView) entity.B;
                uy0.v(randomList.get(2), textView2);
                TextView textView3 = (TextView) entity.C;
                uy0.v(randomList.get(3), textView3);

                break;
            default:
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList3");
                TextView textView4 = (TextView) entity.D;
                uy0.v(randomList.get(0), textView4);
                break;
        }

    }
}
