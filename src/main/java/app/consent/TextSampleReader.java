/*
 * Combines two roles that share one set of fields. Built from five TextViews, a delay and a type,
 * showRandomLetter posts one or two delayed tasks over a list from AppUtils.getRangeList and, for
 * most types, writes a randomly chosen letter or sign name into the fifth view. Built from an eu1
 * pool, the same fields instead hold a chain of m4_2 nodes: prepareWrite gives the current node a
 * 65536-byte block, reused from the pool or newly made, and links a successor, while trimBefore
 * hands leading blocks back to the pool and unlinks their nodes. The static readers walk such a
 * chain by stream position, filling crypto info and copying sample bytes into an hl1 buffer's
 * ByteBuffers. Each returns the node where it stopped, so the next read can start there.
 */
package app.consent;

import android.media.MediaCodec;
import android.os.Handler;
import android.widget.TextView;

import com.google.android.gms.internal.ads.bu1;
import com.google.android.gms.internal.ads.dl1;
import com.google.android.gms.internal.ads.el1;
import com.google.android.gms.internal.ads.eu1;
import com.google.android.gms.internal.ads.hl1;
import com.google.android.gms.internal.ads.m4_2;
import com.google.android.gms.internal.ads.o11;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.yw0;

import media.SampleExtras;
import app.checks.AppUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/**
 * The fields are typed Object so the same slots can hold TextViews in one mode and a pool, a yw0
 * and m4_2 nodes in the other. Every use casts them back to the type that method expects, so each
 * method relies on the constructor having stored values of those types.
 */
public final class TextSampleReader {
    /**
     * Selects the branch in showRandomLetter. Values 0 through 10 have their own cases, and any
     * other value takes the default branch, including the 12 set by the pool constructor.
     */
    public final int type;
    /**
     * Stores the five views in holder, head, tail, current and pool, in argument order.
     * showRandomLetter itself writes only to pool (ball5), and delayMs is the wait before each
     * task it posts.
     */
    public TextSampleReader(TextView ball1, TextView ball2, TextView ball3, TextView ball4, TextView ball5, long delayMs, int type){
        this.type = type;
        this.holder = ball1;
        this.head = ball2;
        this.tail = ball3;
        this.current = ball4;
        this.pool = ball5;
        this.delayMs = delayMs;

    }
    /**
     * Both are final, so they are fixed at construction. pool is either ball5 or the eu1 whose
     * lock guards the block free array used by prepareWrite and trimBefore.
     */
    public final Object holder, pool;
    /**
     * Mutable node slots: trimBefore moves head forward and may move tail, and prepareWrite
     * attaches a block to current. In the view constructor they simply hold ball2 to ball4.
     */
    public Object head, tail, current;
    /**
     * The delay passed to every postDelayed call in showRandomLetter. prepareWrite also subtracts
     * it from current's z when it limits a write, and the pool constructor leaves it at its
     * default of 0.
     */
    public long delayMs;

    /**
     * Starts a chain with a single node and no blocks taken from the pool yet. The first
     * prepareWrite attaches a block to that node if its A is null.
     */
    public TextSampleReader(eu1 pool) {
        type = 12;
        this.pool = pool;
        holder = new yw0(32);
        // Because the three slots share one node, head, tail and current start out equal;
        // trimBefore may later advance head and tail independently.
        m4_2 dummyHole = new m4_2(0L);
        head = dummyHole;
        tail = dummyHole;
        current = dummyHole;
    }

    /**
     * Posts one or two delayed tasks built from AppUtils.getRangeList and, for every type except
     * 10, sets pool's text right away to a random pick. The text therefore changes during this
     * call, before any posted task runs after delayMs. Every branch creates its Handler on the
     * calling thread, and every setText cast assumes pool is a TextView.
     */
    public void showRandomLetter() {
        switch (type) {
            // Type 0 builds its task now, but the task runs only after delayMs, while the setText
            // below happens during this call.
            case 0: {
                List<Integer> random1 = AppUtils.getRangeList(1, 77, 4);
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one.
                new Handler().postDelayed(new RandomDigitsBatchTask(this, random1, 0), delayMs);
                // Shuffling 1..26 and taking the first element picks each value with equal chance.
                // take with 1 on a 26-element list yields one element, so get(0) always has a
                // value.
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                // Each value from 1 to 26 maps to the letter at that position in the alphabet; for
                // example 3 gives "C" and 26 gives "Z". Every possible value has a case, so
                // exactly one setText runs.
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }
            }
            break;
            // Type 1 differs from type 0 only in the arguments to getRangeList; the letter pick is
            // the same.
            case 1: {
                List<Integer> random2 = AppUtils.getRangeList(1, 95, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, random2, 0), delayMs);
                // A fresh shuffle runs on each call, so consecutive calls can show the same letter
                // again.
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }
            }
            break;
            // Type 2 is the only branch that posts RandomNumberUpdater instead of
            // RandomDigitsBatchTask, and it posts two of them, with index 0 and index 1.
            case 2: {
                List<Integer> randomInstruction1 = AppUtils.getRangeList(1, 70, 3);
                // Both handlers bind to the same calling looper with the same delay. The second
                // deadline is computed later, so the index 0 updater is queued ahead of the index
                // 1 updater.
                Handler handlerBu4 = new Handler();
                RandomNumberUpdater updaterBu4 = new RandomNumberUpdater(this, randomInstruction1, 0);
                handlerBu4.postDelayed(updaterBu4, delayMs);
                List<Integer> randomInstruction2 = AppUtils.getRangeList(1, 9, 1);
                Handler handlerBu5 = new Handler();
                RandomNumberUpdater updaterBu5 = new RandomNumberUpdater(this, randomInstruction2, 1);
                handlerBu5.postDelayed(updaterBu5, delayMs);
                // The same letter pick as the other letter branches, done after both posts and
                // before either task runs.
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }
            }
            break;
            // Type 3 follows type 0's pattern, with different getRangeList arguments.
            case 3: {
                List<Integer> memoryInstructionIndex = AppUtils.getRangeList(1, 82, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, memoryInstructionIndex, 0), delayMs);
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }

            }
            break;
            // Types 4 and 6 run identical code, both using getRangeList(1, 80, 4), so a change to
            // one branch has to be checked against the other.
            case 4: {
                List<Integer> all80 = AppUtils.getRangeList(1, 80, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, all80, 0), delayMs);
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }

            }
            break;
            // Type 5 passes its list with index 0, then picks a letter in the usual way.
            case 5: {
                List<Integer> cueList = AppUtils.getRangeList(1, 70, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, cueList, 0), delayMs);
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }

            }
            break;
            // Identical to type 4.
            case 6: {
                List<Integer> all80 = AppUtils.getRangeList(1, 80, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, all80, 0), delayMs);
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }

            }
            break;
            // Type 7 posts a task over a much larger range and shows one of twelve labels instead
            // of a letter.
            case 7: {
                List<Integer> randomInstructionText = AppUtils.getRangeList(1, 662, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, randomInstructionText, 0), delayMs);
                // The range 1..12 matches the twelve cases below, so every pick sets a label; for
                // example 5 gives "Leo".
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 12));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("Aries");
                        break;
                    case 2:
                        ((TextView)pool).setText("Taurus");
                        break;
                    case 3:
                        ((TextView)pool).setText("Gemini");
                        break;
                    case 4:
                        ((TextView)pool).setText("Cancer");
                        break;
                    case 5:
                        ((TextView)pool).setText("Leo");
                        break;
                    case 6:
                        ((TextView)pool).setText("Virgo");
                        break;
                    case 7:
                        ((TextView)pool).setText("Libra");
                        break;
                    case 8:
                        ((TextView)pool).setText("Scorpio");
                        break;
                    case 9:
                        ((TextView)pool).setText("Sagittarius");
                        break;
                    case 10:
                        ((TextView)pool).setText("Capricorn");
                        break;
                    case 11:
                        ((TextView)pool).setText("Aquarius ");
                        break;
                    case 12:
                        ((TextView)pool).setText("Pisces");
                        break;
                }

            }
            break;
            // Type 8 changes only the getRangeList arguments.
            case 8: {
                List<Integer> randomInstructionText = AppUtils.getRangeList(1, 75, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, randomInstructionText, 0), delayMs);
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;

                }

            }
            break;
            // Type 9 uses the same getRangeList arguments as type 0.
            case 9: {
                List<Integer> cueHintList = AppUtils.getRangeList(1, 77, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, cueHintList, 0), delayMs);
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }

            }
            break;
            // Type 10 only posts two RandomDigitsBatchTask instances, with index 0 and index 1,
            // and leaves pool's text as it was.
            case 10: {
                List<Integer> randomInstructionIndex = AppUtils.getRangeList(1, 62, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, randomInstructionIndex, 0), delayMs);
                // Both handlers use the same looper and delay, so the index 0 task is queued
                // before the index 1 task.
                List<Integer> randomCueIndex = AppUtils.getRangeList(1, 15, 1);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, randomCueIndex, 1), delayMs);
                break;
            }
            // Any type outside 0 to 10 lands here, including 12 from the pool constructor. It uses
            // getRangeList(1, 96, 4) and the usual letter pick.
            default: {
                List<Integer> randomInstructions1 = AppUtils.getRangeList(1, 96, 4);
                new Handler().postDelayed(new RandomDigitsBatchTask(this, randomInstructions1, 0), delayMs);
                List<Integer> randomList = CollectionsKt.shuffled(new IntRange(1, 26));
                List<Integer> elements = CollectionsKt.take(randomList, 1);
                int randomIndex = elements.get(0);
                switch (randomIndex) {
                    case 1:
                        ((TextView)pool).setText("A");
                        break;
                    case 2:
                        ((TextView)pool).setText("B");
                        break;
                    case 3:
                        ((TextView)pool).setText("C");
                        break;
                    case 4:
                        ((TextView)pool).setText("D");
                        break;
                    case 5:
                        ((TextView)pool).setText("E");
                        break;
                    case 6:
                        ((TextView)pool).setText("F");
                        break;
                    case 7:
                        ((TextView)pool).setText("G");
                        break;
                    case 8:
                        ((TextView)pool).setText("H");
                        break;
                    case 9:
                        ((TextView)pool).setText("I");
                        break;
                    case 10:
                        ((TextView)pool).setText("J");
                        break;
                    case 11:
                        ((TextView)pool).setText("K");
                        break;
                    case 12:
                        ((TextView)pool).setText("L");
                        break;
                    case 13:
                        ((TextView)pool).setText("M");
                        break;
                    case 14:
                        ((TextView)pool).setText("N");
                        break;
                    case 15:
                        ((TextView)pool).setText("O");
                        break;
                    case 16:
                        ((TextView)pool).setText("P");
                        break;
                    case 17:
                        ((TextView)pool).setText("Q");
                        break;
                    case 18:
                        ((TextView)pool).setText("R");
                        break;
                    case 19:
                        ((TextView)pool).setText("S");
                        break;
                    case 20:
                        ((TextView)pool).setText("T");
                        break;
                    case 21:
                        ((TextView)pool).setText("U");
                        break;
                    case 22:
                        ((TextView)pool).setText("V");
                        break;
                    case 23:
                        ((TextView)pool).setText("W");
                        break;
                    case 24:
                        ((TextView)pool).setText("X");
                        break;
                    case 25:
                        ((TextView)pool).setText("Y");
                        break;
                    case 26:
                        ((TextView)pool).setText("Z");
                        break;
                }

            }
            break;
        }
    }

    /**
     * Releases each leading node whose z is at or below startOffset: the node's block is pushed
     * back onto the pool's free array, and head moves to the node's B. It stops at the first node
     * where startOffset is less than z. For example, with head z values 100 and 200 and
     * startOffset 150, the first node is released and the node with z 200 becomes head.
     */
    public void trimBefore(long startOffset) {
        // -1 means there is nothing to trim, so returning here leaves the chain and the pool as
        // they were.
        if (startOffset == -1) {
            return;
        }
        m4_2 before;
        while (true) {
            before = (m4_2) head;
            // The comparison is strict, so a node whose z equals startOffset is still released;
            // for example z 100 with startOffset 100 is released.
            if (startOffset < before.z) {
                break;
            } else {
                // Hand the head node's block back to the pool and unlink the node.
                bu1 arr = (bu1) ((m4_2) head).A;
                eu1 arr1 = (eu1) pool;
                // The pool's lock guards b, c and d together, just as prepareWrite takes a block
                // under the same lock. notifyAll wakes any thread waiting on the pool object,
                // because a block has just become free.
                synchronized (arr1) {
                    bu1[] blocks = (bu1[]) arr1.d;
                    // Pushes onto d at index c and then raises c, so c counts the stored blocks
                    // and d[c - 1] is the top. b drops by one because this block is no longer
                    // handed out.
                    int i = arr1.c;
                    arr1.c = i + 1;
                    blocks[i] = arr;
                    arr1.b--;
                    arr1.notifyAll();
                }
                // B is read before it is cleared. Clearing A and B afterwards stops the released
                // node from holding on to the block or to the rest of the chain.
                m4_2 oldHead = (m4_2) head;
                oldHead.A = null;
                head = oldHead.B;
                oldHead.B = null;
            }
        }
        // If trimming went past the node tail referred to, tail moves up to the new head. The y
        // values decide this, so a tail already beyond the new head stays where it is.
        m4_2 oldTail = (m4_2) tail;
        if (oldTail.y < before.y) {
            tail = before;
        }
    }

    /**
     * Makes sure current has a block to write into, then returns how many of writeLength bytes may
     * be written now. When current has no block, it takes one from the pool or creates a
     * 65536-byte one, and links a new m4_2 built from current's z as its B. The result is
     * min(writeLength, current.z - delayMs); for example writeLength 1000, z 65536 and delayMs
     * 65000 give 536.
     */
    public int prepareWrite(int writeLength) {
        m4_2 writeNode = (m4_2) current;
        // Only a node without a block gets one, so repeated calls on the same current reuse the
        // block already attached and do not link another successor.
        if (((bu1) writeNode.A) == null) {
            // Take a block from the pool, or allocate a new one when none is free.
            eu1 arr = (eu1) pool;
            bu1 bu = null;
            synchronized (arr) {
                // b is raised before the choice below, so it counts this block as handed out in
                // both branches; trimBefore lowers it again when the block comes back.
                int i = arr.b + 1;
                arr.b = i;
                int i2 = arr.c;
                // When c is above 0, a returned block is stored: pop d[c - 1] and null that slot
                // so the array no longer refers to a block that is now in use.
                if (i2 > 0) {
                    Object arr1 = arr.d;
                    int i3 = i2 - 1;
                    arr.c = i3;
                    bu = ((bu1[]) arr1)[i3];
                    ((bu1[]) arr.d)[arr.c] = null;
                } else {
                    // The free array is empty, so a block is allocated. The new block goes
                    // straight to the caller and is not stored in d; d is only resized.
                    bu1 bu12 = new bu1(new byte[65536]);
                    Object arr2 = arr.d;
                    int length = ((bu1[]) arr2).length;
                    // Doubling d when b exceeds its length leaves room for every handed-out block
                    // to be pushed back by trimBefore. For example, length 4 with b becoming 5
                    // grows d to length 8.
                    if (i > length) {
                        Object obj = Arrays.copyOf((bu1[]) arr2, length + length);
                        arr.d = obj;
                    }
                    bu = bu12;
                }
            }
            // writeNode is current, so both the block and the successor link are set on current
            // itself. The successor starts from current's z.
            m4_2 nextNode = new m4_2(((m4_2) current).z);
            writeNode.A = bu;
            writeNode.B = nextNode;
        }
        // The long difference is cast to int before the min. The result never exceeds writeLength,
        // and if delayMs is at or beyond z the result is zero or negative.
        return Math.min(writeLength, (int) (((m4_2) current).z - delayMs));
    }

    /**
     * Fills in the crypto info and extra data for one sample, then copies its payload into
     * buffer's data buffers. It reads from the node chain starting at startNode, at extras.offset.
     * On return, extras.offset and extras.size describe only the payload left after the crypto
     * header and any length prefix. The returned node is where reading stopped, so the caller can
     * continue from it without scanning the chain again.
     */
    public static m4_2 readEncryptionInfo(m4_2 startNode, hl1 buffer, SampleExtras extras, yw0 scratch) {
        // Both are set only in the crypto branch. cryptoSubsampleCount ends as the number of
        // subsample entries, and vectorSize first holds the IV length and later the byte length of
        // the subsample table.
        int cryptoSubsampleCount;
        int vectorSize;
        // Encrypted sample: read the IV and the subsample layout into the crypto info.
        if (buffer.a(1073741824)) {
            // The header starts at extras.offset. position tracks the next unread byte, while
            // extras.offset stays unchanged until the end of this branch, so the header length can
            // be measured as position - extras.offset.
            long vectorPosition = extras.offset;
            scratch.f(1);
            m4_2 signalNode = copyToArray(startNode, vectorPosition, scratch.a, 1);
            long position = vectorPosition + 1;
            byte flagsByte = scratch.a[0];
            // The top bit of the first byte says whether a subsample table follows, and the low
            // seven bits give the IV length. For example, a byte value of -120 yields a table and
            // an 8-byte IV.
            boolean hasSubsampleTable = (flagsByte & 128) != 0;
            vectorSize = flagsByte & Byte.MAX_VALUE;
            el1 cryptoInfo = buffer.d;
            byte[] cryptoInfoVector = cryptoInfo.a;
            // A new IV array is 16 bytes long. A reused one is zeroed first, so an IV shorter than
            // the array is padded with zeros rather than left with bytes from the previous sample.
            // A vectorSize larger than the array makes the copy below throw
            // IndexOutOfBoundsException.
            if (cryptoInfoVector == null) {
                cryptoInfo.a = new byte[16];
            } else {
                Arrays.fill(cryptoInfoVector, (byte) 0);
            }
            // Each copyToArray call continues from the node the previous one returned, so the
            // header is read in a single forward walk.
            m4_2 readNode = copyToArray(signalNode, position, cryptoInfo.a, vectorSize);
            position += (long) vectorSize;
            // With a table, the count comes from the next two bytes. Without one, the whole sample
            // is treated as a single subsample.
            if (hasSubsampleTable) {
                scratch.f(2);
                readNode = copyToArray(readNode, position, scratch.a, 2);
                position += 2;
                cryptoSubsampleCount = scratch.x();
            } else {
                cryptoSubsampleCount = 1;
            }
            // Existing clear and encrypted arrays are reused when they are long enough, so they
            // may be longer than cryptoSubsampleCount. numSubSamples, set below, gives the number
            // of entries that count.
            int[] adjustedNumBytesOfClearData = cryptoInfo.d;
            if (adjustedNumBytesOfClearData == null || adjustedNumBytesOfClearData.length < cryptoSubsampleCount) {
                adjustedNumBytesOfClearData = new int[cryptoSubsampleCount];
            }
            int[] adjustedNumBytesOfEncryptedData = cryptoInfo.e;
            if (adjustedNumBytesOfEncryptedData == null || adjustedNumBytesOfEncryptedData.length < cryptoSubsampleCount) {
                adjustedNumBytesOfEncryptedData = new int[cryptoSubsampleCount];
            }
            if (hasSubsampleTable) {
                // vectorSize is reused here as the table length, at six bytes per entry; for
                // example 3 subsamples means 18 bytes.
                vectorSize = cryptoSubsampleCount * 6;
                scratch.f(vectorSize);
                readNode = copyToArray(readNode, position, scratch.a, vectorSize);
                position += (long) vectorSize;
                scratch.i(0);
                // Each entry fills one clear count and then one encrypted count, in that order,
                // for index i of both arrays.
                for (int i = 0; i < cryptoSubsampleCount; i++) {
                    adjustedNumBytesOfClearData[i] = scratch.x();
                    adjustedNumBytesOfEncryptedData[i] = scratch.w();
                }
            } else {
                // With no table, nothing is clear, and the encrypted length is the sample size
                // minus the header read so far. For size 500 with a 1-byte flag and an 8-byte IV,
                // that is 500 - 9 = 491.
                adjustedNumBytesOfClearData[0] = 0;
                adjustedNumBytesOfEncryptedData[0] = extras.size - (((int) (position - extras.offset)));
            }
            // The key, mode and pattern block counts come from extras.cryptoData, while the IV
            // comes from the bytes just read. The same values go into both el1 and its framework
            // MediaCodec.CryptoInfo.
            w1_2 cryptoDataInfo = (w1_2) extras.cryptoData;
            byte[] cryptoDataKey = cryptoDataInfo.b;
            byte[] cryptoDataIv = cryptoInfo.a;
            cryptoInfo.f = cryptoSubsampleCount;
            cryptoInfo.d = adjustedNumBytesOfClearData;
            cryptoInfo.e = adjustedNumBytesOfEncryptedData;
            cryptoInfo.b = cryptoDataKey;
            cryptoInfo.a = cryptoDataIv;
            int cryptoMode = cryptoDataInfo.a;
            cryptoInfo.c = cryptoMode;
            int cryptoPatternBlocksToEncrypt = cryptoDataInfo.c;
            cryptoInfo.g = cryptoPatternBlocksToEncrypt;
            int cryptoPatternBlocksToSkip = cryptoDataInfo.d;
            cryptoInfo.h = cryptoPatternBlocksToSkip;
            // MediaCodec.CryptoInfo's fields are public, so they are assigned directly. The count
            // arrays, key and IV are the same references stored in cryptoInfo, not copies.
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.i;
            frameworkCryptoInfo.numSubSamples = cryptoSubsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = adjustedNumBytesOfClearData;
            frameworkCryptoInfo.numBytesOfEncryptedData = adjustedNumBytesOfEncryptedData;
            frameworkCryptoInfo.key = cryptoDataKey;
            frameworkCryptoInfo.iv = cryptoDataIv;
            frameworkCryptoInfo.mode = cryptoMode;
            // MediaCodec.CryptoInfo.Pattern and setPattern exist from API level 24. Below this
            // check, only the mode, key, IV and subsample counts are set.
            if (o11.a >= 24) {
                dl1 cryptoInfoV24 = cryptoInfo.j;
                // Calling getClass() on cryptoInfo.j throws NullPointerException if the field is
                // null, so the method fails before the pattern is touched.
                cryptoInfoV24.getClass();
                MediaCodec.CryptoInfo.Pattern cryptoInfoV24Pattern = cryptoInfoV24.b;
                MediaCodec.CryptoInfo.Pattern patternV24 = cryptoInfoV24Pattern;
                patternV24.set(cryptoPatternBlocksToEncrypt, cryptoPatternBlocksToSkip);
                cryptoInfoV24.a.setPattern(patternV24);
            }
            // Moves extras past the header. For example, offset 1000 and position 1021 give
            // bytesRead 21, so offset becomes 1021 and size drops by 21; startNode then continues
            // from where the header ended.
            long startOffset = extras.offset;
            int bytesRead = (int) (position - startOffset);
            extras.offset = startOffset + bytesRead;
            extras.size -= bytesRead;
            startNode = readNode;
        }
        // Sample with extra data: a 4-byte length, the sample data, then the rest into the extra buffer.
        if (buffer.a(268435456)) {
            scratch.f(4);
            // Reads the 4-byte prefix at extras.offset. The value scratch.w() gives from it is
            // used as the number of bytes copied into buffer.e.
            m4_2 lengthNode = copyToArray(startNode, extras.offset, scratch.a, 4);
            int writeSize = scratch.w();
            extras.offset += 4;
            extras.size -= 4;
            // buffer.d is called with the exact byte count before each copy into buffer.e, both
            // here and on the plain path.
            buffer.d(writeSize);
            m4_2 readSubSample = copyToBuffer(lengthNode, extras.offset, buffer.e, writeSize);
            extras.offset += writeSize;
            // What remains after the prefix and the writeSize bytes goes into buffer.h. For
            // example, size 1004 on entry leaves 1000 after the prefix, and writeSize 800 then
            // leaves 200.
            int adjustedStartPositionSize = extras.size - writeSize;
            extras.size = adjustedStartPositionSize;
            ByteBuffer ci = buffer.h;
            // buffer.h is reused when its capacity is large enough, and clear resets its position
            // and limit so the copy starts at zero. Otherwise a new buffer of exactly the needed
            // size is allocated.
            if (ci == null || ci.capacity() < adjustedStartPositionSize) {
                buffer.h = ByteBuffer.allocate(adjustedStartPositionSize);
            } else {
                buffer.h.clear();
            }
            // This path returns here, so the plain copy below never runs for such a sample.
            return copyToBuffer(readSubSample, extras.offset, buffer.h, extras.size);
        }
        // Without the extra-data flag, the whole remaining sample after any crypto header goes
        // into buffer.e.
        buffer.d(extras.size);
        return copyToBuffer(startNode, extras.offset, buffer.e, extras.size);
    }

    /**
     * Copies length bytes, starting at stream position startPosition, from the node chain into
     * target. A single put never crosses a node's z. ByteBuffer.put advances the buffer's
     * position and throws BufferOverflowException when the buffer has too little room.
     */
    public static m4_2 copyToBuffer(m4_2 startNode, long startPosition, ByteBuffer target, int length) {
        m4_2 readNode = startNode;
        // The skip loop below only follows B forward. startNode must therefore be at or before the
        // node the position falls in, since a node already past it is never stepped back from.
        long position = startPosition;
        // Skip to the node that holds the start position.
        while (position >= readNode.z) {
            readNode = (m4_2) readNode.B;
        }
        // A length of 0 or less skips the copy and returns the node reached by the skip loop.
        int remaining = length;
        while (remaining > 0) {
            // A copy stops at the node's z, so a read spanning nodes is split. For example,
            // starting at 65530 with 20 bytes and a node z of 65536 copies 6 bytes, then 14 from
            // the next node.
            int copyAmount = Math.min(remaining, (int) (readNode.z - position));
            byte[] data = ((bu1) readNode.A).a;
            // The source index is the distance from the node's y, so each node's block is indexed
            // from that node's own y.
            int offset = (int) (position - readNode.y);
            target.put(data, offset, copyAmount);
            remaining -= copyAmount;
            position += (long) copyAmount;
            // Moving on only when position reaches z exactly means the returned node is the one
            // reading would continue from, so the caller can pass it as the next startNode.
            if (position == readNode.z) {
                readNode = (m4_2) readNode.B;
            }
        }
        return readNode;
    }

    /**
     * Same walk as copyToBuffer, but into a byte array.
     */
    public static m4_2 copyToArray(m4_2 startNode, long startPosition, byte[] target, int length) {
        m4_2 readNode = startNode;
        long position = startPosition;
        // Skip to the node that holds the start position.
        while (position >= readNode.z) {
            readNode = (m4_2) readNode.B;
        }
        // Bytes land in target starting at index 0. The destination index length - leftSize is the
        // count already copied, so after 6 of 20 bytes the next copy lands at index 6.
        int leftSize = length;
        while (leftSize > 0) {
            // The same node-boundary split as copyToBuffer. System.arraycopy throws
            // IndexOutOfBoundsException if target is shorter than length.
            int copyAmount = Math.min(leftSize, (int) (readNode.z - position));
            byte[] data = ((bu1) readNode.A).a;
            int sourceOffset = (int) (position - readNode.y);
            System.arraycopy(data, sourceOffset, target, length - leftSize, copyAmount);
            leftSize -= copyAmount;
            position += (long) copyAmount;
            // Advancing only at the exact end leaves the returned node ready for the next
            // sequential read, which readEncryptionInfo relies on when it chains these calls.
            if (position == readNode.z) {
                readNode = (m4_2) readNode.B;
            }
        }
        return readNode;
    }


}
