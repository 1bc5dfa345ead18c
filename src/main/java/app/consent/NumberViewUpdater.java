/*
 * Writes the first value of a list into one of six TextView fields of a RandomTextLoader when run.
 * The index fixed at construction picks the field: 0 client, 1 appId, 2 appVersion, 3 request, 4
 * queue, and any other value thread. The value and view are handed to TextHelpers.showNumber.
 */
package app.consent;

import android.widget.TextView;

import com.google.android.gms.internal.ads.TextHelpers;

import app.checks.Assertions;

import java.util.List;

public final class NumberViewUpdater implements Runnable
{
    /**
     * Values 0 to 4 select a named field; 5 or any other value falls to the default and targets
     * thread.
     */
    public final int index;
    public final RandomTextLoader owner;
    /**
     * A raw List of which only element 0 is read and cast to Number; a non-Number there throws
     * ClassCastException, and an empty list throws IndexOutOfBoundsException.
     */
    public final List numbers;

    public NumberViewUpdater(RandomTextLoader owner, List list, int index)
    {
        this.index = index;
        this.owner = owner;
        this.numbers = list;
    }

    @Override
    public final void run()
    {
        int index = this.index;
        List numbers = this.numbers;
        RandomTextLoader owner = this.owner;
        switch (index)
        {
            case 0:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList");
                // The owner's field is read and cast when run executes, so the view held at that
                // moment is used, not one captured at construction.
                TextView textView = (TextView) owner.client;
                Number number = (Number) numbers.get(0);
                TextHelpers.showNumber(number, textView);
                return;
            }
            case 1:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList2");
                TextView textView = (TextView) owner.appId;
                Number number = (Number) numbers.get(0);
                TextHelpers.showNumber(number, textView);
                return;
            }
            case 2:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList3");
                TextView textView = (TextView) owner.appVersion;
                Number number = (Number) numbers.get(0);
                TextHelpers.showNumber(number, textView);
                return;
            }
            case 3:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList4");
                TextView textView = (TextView) owner.request;
                Number number = (Number) numbers.get(0);
                TextHelpers.showNumber(number, textView);
                return;
            }
            case 4:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList5");
                TextView textView = (TextView) owner.queue;
                Number number = (Number) numbers.get(0);
                TextHelpers.showNumber(number, textView);
                return;
            }
            default:
            {
                Assertions.checkNotNull(owner, "this$0");
                Assertions.checkNotNull(numbers, "$randomList6");
                // Reached for index 5 and for any value outside 0 to 4, for example 9.
                TextView textView = (TextView) owner.thread;
                Number number = (Number) numbers.get(0);
                TextHelpers.showNumber(number, textView);
                return;
            }
        }
    }
}
