/*
 * Runnable posted by RandomTextLoader.showRandomValues to put one number into one of the loader's
 * six digit views after the loader's delay. The mode picks the field: 0 client, 1 appId, 2
 * appVersion, 3 request, 4 queue, and any other value thread. Each field is cast to TextView,
 * matching the loader's view constructor, and only entry 0 of the list is used.
 */
package app.consent;

import android.widget.TextView;

import com.google.android.gms.internal.ads.TextHelpers;

import java.util.List;

import app.checks.Assertions;

public final class RandomTextTask implements Runnable {
    public final RandomTextLoader entity;
    public final List<Integer> randomList;
    public final int mode;

    /**
     * Nothing is checked at construction, and the list reference is kept as passed rather than
     * copied.
     */
    public RandomTextTask(RandomTextLoader randomTextLoader, List<Integer> randomList, int mode) {
        this.mode = mode;
        this.entity = randomTextLoader;
        this.randomList = randomList;
    }

    @Override
    public void run() {
        // Each case checks the loader and the list, writes one view and returns. An empty list
        // throws IndexOutOfBoundsException at get(0), and the view keeps its old text.
        switch (this.mode){
            case 0:
                Assertions.checkParameterNotNull(this.entity,  "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList");
                TextView textView = (TextView) this.entity.client;
                TextHelpers.showNumber(this.randomList.get(0), textView);
                return;
            case 1:
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList2");
                textView = (TextView) this.entity.appId;
                TextHelpers.showNumber(this.randomList.get(0), textView);
                return;
            case 2:
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList3");
                textView = (TextView) this.entity.appVersion;
                TextHelpers.showNumber(this.randomList.get(0), textView);
                return;
            case 3:
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList4");
                textView = (TextView) this.entity.request;
                TextHelpers.showNumber(this.randomList.get(0), textView);
                return;
            case 4:
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList5");
                textView = (TextView) this.entity.queue;
                TextHelpers.showNumber(this.randomList.get(0), textView);
                return;
            default:
                Assertions.checkParameterNotNull(this.entity, "this$0");
                Assertions.checkParameterNotNull(this.randomList, "$randomList6");
                textView = (TextView) this.entity.thread;
                TextHelpers.showNumber(this.randomList.get(0), textView);
                return;
        }
    }
}
