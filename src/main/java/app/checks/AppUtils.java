/*
 * Stateless static helpers that call one another only where noted. One group turns integer codes
 * into names for fragment operations, view final states and ad-related enums. applyFinalState,
 * visibilityToState and getViewState share one set of state codes (1 removed, 2 visible, 3 gone, 4
 * invisible) to move between View visibility and those codes. Six methods wrap their arguments in
 * a new object and return whatever dk1.b gives back for it. The null-check helpers throw
 * NullPointerException with a built message, and the rest build strings, sample a shuffled integer
 * range or put formatted text on a TextView.
 */
package app.checks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.dk1;
import com.google.android.gms.internal.ads.g40;
import com.google.android.gms.internal.ads.ik1;
import com.google.android.gms.internal.ads.kk1;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.o00;
import com.google.android.gms.internal.ads.TextHelpers;
import com.google.android.gms.internal.ads.v60;
import com.google.android.gms.internal.ads.yc0;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import markers.Marker;
import tags.Tag;

public abstract class AppUtils {
    /**
     * Codes 1, 2 and 3 give NONE, ADDING and REMOVING; any other value, including 0, returns the
     * four-letter text "null", not a null reference.
     */
    public static String operationTypeName(int operationType) {
        return operationType != 1 ? operationType != 2 ? operationType != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    /**
     * The codes match applyFinalState: 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE. Any other value
     * returns the text "null".
     */
    public static String finalStateName(int finalState) {
        return finalState != 1 ? finalState != 2 ? finalState != 3 ? finalState != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    /**
     * Uses the same codes as getDisplayName, but an unknown value yields the text "null" here,
     * whereas getDisplayName throws.
     */
    public static String displayTypeName(int displayType) {
        return displayType != 1 ? displayType != 2 ? displayType != 3 ? "null" : "VIDEO" : "NATIVE_DISPLAY" : "HTML_DISPLAY";
    }

    // State 1 removes the view from its parent; 2, 3 and 4 set it visible, gone or invisible.
    public static final void applyFinalState(int operationTypeState, View view) {
        // Code 0 names no state, and throw null raises a NullPointerException.
        if (operationTypeState == 0) {
            throw null;
        }
        // Because the code is shifted to a zero-based index, codes above 4 or below 0 fall through
        // every branch and leave the view untouched.
        int stateIndex = operationTypeState - 1;
        if (stateIndex == 0) {
            // The parent is cast to ViewGroup. A view with no parent is left alone and nothing is
            // logged.
            ViewGroup container = (ViewGroup) view.getParent();
            if (container != null) {
                // Logging happens only when FragmentManager verbose logging is on; the state
                // change happens either way.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + container);
                }
                container.removeView(view);
                return;
            }
            return;
        }
        if (stateIndex == 1) {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        // Index 2 (code 3, GONE) is handled after this block, so only index 3 is acted on inside
        // it.
        if (stateIndex != 2) {
            if (stateIndex == 3) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
        }
        view.setVisibility(View.GONE);
    }

    /**
     * This is the inverse of the visibility half of applyFinalState. For example, View.GONE gives
     * 3, which applyFinalState turns back into setVisibility(GONE). Visibility values other than
     * the three View constants throw IllegalArgumentException.
     */
    public static int visibilityToState(int visibility) {
        if (visibility == View.VISIBLE) {
            return 2;
        }
        if (visibility == View.INVISIBLE) {
            return 4;
        }
        if (visibility == View.GONE) {
            return 3;
        }
        throw new IllegalArgumentException(TextHelpers.appendInt("Unknown visibility ", visibility));
    }

    public static int getViewState(View view) {
        // A visible view with alpha exactly 0 is reported as 4 (invisible) rather than 2. A view
        // at alpha 0.5 keeps its visibility-based code.
        if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * Unlike displayTypeName, this throws for an unknown code, including 0: throw null raises a
     * NullPointerException.
     */
    public static String getDisplayName(int adType) {
        if (adType == 1) {
            return "htmlDisplay";
        }
        if (adType == 2) {
            return "nativeDisplay";
        }
        if (adType == 3) {
            return "video";
        }
        throw null;
    }

    /**
     * Only codes 1 to 3 have names; anything else throws NullPointerException.
     */
    public static String getPlatformName(int platformType) {
        if (platformType == 1) {
            return "ctv";
        }
        if (platformType == 2) {
            return "mobile";
        }
        if (platformType == 3) {
            return "other";
        }
        throw null;
    }

    /**
     * Only codes 1 to 4 have names; anything else throws NullPointerException.
     */
    public static String getImpressionOwnerName(int impressionOwnerType) {
        if (impressionOwnerType == 1) {
            return "beginToRender";
        }
        if (impressionOwnerType == 2) {
            return "definedByJavascript";
        }
        if (impressionOwnerType == 3) {
            return "onePixel";
        }
        if (impressionOwnerType == 4) {
            return "unspecified";
        }
        throw null;
    }

    /**
     * Only codes 1 to 14 have names. Zero, negatives and 15 or above reach the default and throw
     * NullPointerException.
     */
    public static String getTimingEventName(int timingEventType) {
        switch (timingEventType) {
            case 1:
                return "api-call";
            case 2:
                return "dynamite-enter";
            case 3:
                return "client-signals-start";
            case 4:
                return "client-signals-end";
            case 5:
                return "service-connected";
            case 6:
                return "gms-signals-start";
            case 7:
                return "gms-signals-end";
            case 8:
                return "get-signals-sdkcore-start";
            case 9:
                return "get-signals-sdkcore-end";
            case 10:
                return "get-ad-dictionary-sdkcore-start";
            case 11:
                return "get-ad-dictionary-sdkcore-end";
            case 12:
                return "http-response-ready";
            case 13:
                return "server-response-parse-start";
            case 14:
                return "public-api-callback";
            default:
                throw null;
        }
    }

    /**
     * Builds an o00 from the future and the int and returns the ik1 that dk1.b produces for it.
     * wrapListenable builds the same type from a kk1 instead.
     */
    public static ik1 wrapFuture(ik1 future, int timeout) {
        return dk1.b(new o00(future, timeout));
    }

    public static ik1 wrapFutureWithTransform(ik1 future, yc0 fn, int timeout) {
        return dk1.b(new g40(future, fn, timeout));
    }

    /**
     * combineFutures and combineWithTransform both build an lu. The constructor overload is picked
     * by whether the second argument is an ik1 or a yc0.
     */
    public static ik1 combineFutures(ik1 future1, ik1 future2, int timeout) {
        return dk1.b(new lu(future1, future2, timeout));
    }

    public static ik1 combineWithTransform(ik1 future1, yc0 fn, int timeout) {
        return dk1.b(new lu(future1, fn, timeout));
    }

    public static ik1 wrapListenableDelayed(kk1 listenable, int delayMillis) {
        return dk1.b(new v60(listenable, delayMillis));
    }

    public static ik1 wrapListenable(kk1 listenable, int timeout) {
        return dk1.b(new o00(listenable, timeout));
    }

    // A zero flag means the named value was null.
    public static void checkNotNull(int nonNull, String name) {
        // Any nonzero flag, such as 1 or -1, returns without effect.
        if (nonNull == 0) {
            NullPointerException exception = new NullPointerException(TextHelpers.concat(name, " must not be null"));
            Assertions.sanitizeStackTrace(Assertions.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Parameters interleave as value1, map, key1, value2, key2 and so on. Each value is boxed as
     * an Integer and stored in that order, so a repeated key keeps the later value: if key1 equals
     * key4, the map holds value4.
     */
    public static void putEntries(int value1, HashMap hashMap, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        hashMap.put(key1, Integer.valueOf(value1));
        hashMap.put(key2, Integer.valueOf(value2));
        hashMap.put(key3, Integer.valueOf(value3));
        hashMap.put(key4, Integer.valueOf(value4));
    }

    /**
     * For example, ("count=", 42L) returns "count=42".
     */
    public static String appendLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment goes through StringBuilder.append(Object), so a null fragment reads "null";
        // otherwise its toString() is used.
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * String concatenation turns any null argument into the text "null".
     */
    public static String concat3(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /**
     * Returns the builder rather than a String so callers can keep appending, as
     * checkNullParameter does. A null s1 throws NullPointerException from the StringBuilder
     * constructor.
     */
    public static StringBuilder appendAll(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * The caller's builder is changed in place and still holds both appended strings after the
     * call.
     */
    public static String appendTwo(StringBuilder builder, String s1, String s2) {
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    /**
     * IntRange includes both ends, so (1, 5, 3) yields three distinct values from 1..5 in random
     * order. A size above the range length returns the whole shuffled range, and start greater
     * than end gives an empty list. A negative size makes take throw IllegalArgumentException.
     */
    public static List getRangeList(int start, int end, int size) {
        return CollectionsKt.take(CollectionsKt.shuffled(new IntRange(start, end)), size);
    }

    /**
     * A null Marker returns normally; any non-null one raises ClassCastException.
     */
    public static void checkNullableCast(Marker value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    // A zero flag means the parameter was null; the message names the first caller outside Assertions.
    public static void checkNullParameter(int nonNull, String parameterName) {
        if (nonNull == 0) {
            // The first loop skips frames until one belongs to Assertions, and the second skips
            // that whole run of Assertions frames; the frame right after names the method. An
            // Assertions frame must be on the stack above this call, or the first loop runs past
            // the array end.
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            String assertionsClassName = Assertions.class.getName();
            int assertionsIndex = 0;
            while (!elements[assertionsIndex].getClassName().equals(assertionsClassName)) {
                assertionsIndex++;
            }
            while (elements[assertionsIndex].getClassName().equals(assertionsClassName)) {
                assertionsIndex++;
            }
            StackTraceElement element = elements[assertionsIndex];
            // With a caller Caller.run and parameterName "view", the message ends "method
            // Caller.run, parameter view".
            String exceptionMessage = appendAll("Parameter specified as non-null is null: method ", element.getClassName(), ".", element.getMethodName(), ", parameter ").append(parameterName).toString();
            NullPointerException exception = new NullPointerException(exceptionMessage);
            Assertions.sanitizeStackTrace(Assertions.class.getName(), exception);
            throw exception;
        }
    }

    public static void setFormattedText(Object[] args, int length, String format, String tag, TextView targetView) {
        // Arrays.copyOf keeps the first length arguments, padding with nulls if length exceeds
        // args.length. String.format uses the default locale, so format "%d left" with args {8}
        // and length 1 shows "8 left".
        Object[] array = Arrays.copyOf(args, length);
        String result = String.format(format, array);
        // tag only labels the result for the Assertions check and never appears in the text.
        Assertions.checkNotNullExpressionValue(result, tag);
        targetView.setText(result);
    }

    /**
     * A null Tag returns normally; any non-null one raises ClassCastException.
     */
    public static void checkNullCast(Tag value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws ClassCastException on every call, whatever value is, including null.
     */
    public static void throwCast(Object value) {
        throw new ClassCastException();
    }
}
