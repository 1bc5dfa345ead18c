/*
 * Runnable that, when run, passes numbers from its list to TextHelpers.showNumber along with ball
 * views of a MegaPowerReader, choosing the views by the mode fixed at construction.
 */
package app.consent;

import com.google.android.gms.internal.ads.TextHelpers;
import com.google.android.gms.internal.ads.MegaPowerReader;

import java.util.List;

import app.checks.Assertions;

/**
 * Mode 0 writes list positions 0 to 3 into the views ball1 to ball4, so the list needs at least
 * four entries. Any other mode writes position 0 into bonusBall.
 */
public final class RandomDigitsTask implements Runnable {
    public final MegaPowerReader entity;
    public final List<Integer> randomList;
    public final int mode;

    /**
     * The reader and list are stored as given, without copying or checking, until run uses them.
     */
    public RandomDigitsTask(MegaPowerReader reader, List<Integer> randomList, int mode) {
        this.mode = mode;
        this.entity = reader;
        this.randomList = randomList;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // Both checks come before any view is written.
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList");
                TextHelpers.showNumber(randomList.get(0), entity.ball1);
                TextHelpers.showNumber(randomList.get(1), entity.ball2);
                TextHelpers.showNumber(randomList.get(2), entity.ball3);
                // Entries after position 3 are ignored, so a longer list is accepted.
                TextHelpers.showNumber(randomList.get(3), entity.ball4);

                break;
            default:
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList3");
                TextHelpers.showNumber(randomList.get(0), entity.bonusBall);
                break;
        }

    }
}
