/*
 * Runnable that passes numbers from a list, with views of a TextSampleReader, to
 * TextHelpers.showNumber. Mode 0 sends list positions 0 to 3 with the holder, head, tail and
 * current views. Any other mode sends position 0 with pool. Each field is cast to TextView, so a
 * field holding another type throws ClassCastException when the task runs.
 */
package app.consent;

import android.widget.TextView;

import com.google.android.gms.internal.ads.TextHelpers;

import java.util.List;

import app.checks.Assertions;

public final class RandomDigitsBatchTask implements Runnable {
    public final TextSampleReader owner;
    public final List<Integer> randomList;
    public final int mode;

    public RandomDigitsBatchTask(TextSampleReader textSampleReader, List<Integer> randomList, int mode) {
        this.mode = mode;
        this.owner = textSampleReader;
        this.randomList = randomList;
    }

    @Override
    public void run() {
        // Mode 0 needs at least four entries, or get throws IndexOutOfBoundsException. Other modes
        // need one entry.
        switch (this.mode) {
            case 0:
                Assertions.checkParameterNotNull(this.owner, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList");
                TextView textView = (TextView) owner.holder;
                TextHelpers.showNumber(randomList.get(0), textView);
                TextView textView1 = (TextView) owner.head;
                TextHelpers.showNumber(randomList.get(1), textView1);
                TextView textView2 = (TextView) owner.tail;
                TextHelpers.showNumber(randomList.get(2), textView2);
                TextView textView3 = (TextView) owner.current;
                TextHelpers.showNumber(randomList.get(3), textView3);

                break;
            default:
                Assertions.checkParameterNotNull(this.owner, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList2");
                TextView textView4 = (TextView) owner.pool;
                TextHelpers.showNumber(randomList.get(0), textView4);
                break;
        }

    }
}
