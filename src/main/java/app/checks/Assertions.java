package app.checks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

/**
 * The null checks the helpers make, and the share chooser. Names that check the same thing share
 * one body. Every exception thrown here has the frames of this class removed from its stack trace.
 */
public final class Assertions {
    private Assertions() {
    }

    /**
     * A parameter, or a value captured from the caller, that must not be null. The message names
     * the method that made the check.
     */
    public static void checkNotNullParameter(Object value, String name) {
        AppUtils.checkNullParameter(value == null ? 0 : 1, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /**
     * The result of an expression that must not be null. The message names the expression.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        AppUtils.checkNotNull(value == null ? 0 : 1, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Reports a lateinit property read before it was set.
     */
    public static void throwUninitializedProperty(String propertyName) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
        sanitizeStackTrace(Assertions.class.getName(), exception);
        throw exception;
    }

    /**
     * Drops every frame up to and including the last one of className, so that the trace starts at
     * the code that failed the check.
     */
    public static void sanitizeStackTrace(String className, Throwable throwable) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (stack[i].getClassName().equals(className)) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
    }

    /**
     * A chooser over intent that offers those of packages' apps that can take it. When none of
     * them is installed, the chooser offers every app that can.
     */
    public static Intent createChooserIntent(PackageManager packageManager, Intent intent, String title, List<String> packages) {
        List<Intent> targets = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packages.contains(packageName)) {
                targets.add(new Intent(intent).setPackage(packageName));
            }
        }
        if (targets.isEmpty()) {
            return Intent.createChooser(intent, title);
        }
        Intent chooser = Intent.createChooser(targets.remove(0), title);
        return chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Intent[0]));
    }
}
