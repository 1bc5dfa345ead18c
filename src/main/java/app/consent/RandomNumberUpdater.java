/*
 * Pushes values from a list into TextView fields of a TextSampleReader when run. Index 0 fills
 * holder, head and tail from elements 0, 1 and 2; any other index fills current from element 0.
 */
package app.consent;

import android.widget.TextView;

import com.google.android.gms.internal.ads.TextHelpers;

import app.checks.Assertions;

import java.util.List;

public final class RandomNumberUpdater implements Runnable
{
    /**
     * Only 0 is tested; 1, 2 or any other value takes the default branch.
     */
    public final int index;
    public final TextSampleReader owner;
    public final List numbers;

    public RandomNumberUpdater(TextSampleReader reader, List list, int index)
    {
        this.index = index;
        this.owner = reader;
        this.numbers = list;
    }

    @Override
    public final void run()
    {
        int index = this.index;
        List numbers = this.numbers;
        TextSampleReader owner = this.owner;
        switch (index)
        {
            case 0:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList");
                // This branch needs at least three elements. With a two-element list, holder and
                // head are written before get(2) throws IndexOutOfBoundsException, leaving tail
                // unchanged.
                TextView holderView = (TextView) owner.holder;
                Number holderValue = (Number) numbers.get(0);
                TextHelpers.showNumber(holderValue, holderView);
                TextView headView = (TextView) owner.head;
                Number headValue = (Number) numbers.get(1);
                TextHelpers.showNumber(headValue, headView);
                TextView tailView = (TextView) owner.tail;
                Number tailValue = (Number) numbers.get(2);
                TextHelpers.showNumber(tailValue, tailView);
                return;
            }
            default:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList3");
                // Only element 0 is read here, so a one-element list is enough.
                TextView currentView = (TextView) owner.current;
                Number currentValue = (Number) numbers.get(0);
                TextHelpers.showNumber(currentValue, currentView);
                return;
            }
        }
    }
}
