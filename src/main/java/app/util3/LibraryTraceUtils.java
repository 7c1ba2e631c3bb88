/*
 * Asks android.os.Trace whether app-tag tracing is on and records named counters. From API 29 both
 * calls go to u4.a_2; below it the hidden Trace members are looked up by reflection once and kept
 * in the static fields. isTraceEnabled is the only place that reads TRACE_TAG_APP into
 * traceTagApp, which traceCounter then passes on, so on older releases it has to run before the
 * first counter. Reflection failures go through handleReflectionError.
 */
package app.util3;

import android.os.Build;
import android.os.Trace;
import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * androidx.tracing Trace routines (reflection below API 29) and a Compose icon cache that R8 merged
 * into TraceUtils, moved out of it unchanged; nothing in the app calls them.
 */
public abstract class LibraryTraceUtils {
    public static l1.e_2 cachedIcon;
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    public static Method traceCounterMethod;

    /**
     * Only a failure inside the invoked method propagates: a RuntimeException cause is rethrown as
     * is and any other cause is wrapped. Lookup and access failures are only logged at verbose
     * level, and the caller carries on.
     */
    public static void handleReflectionError(String methodName, Exception exc) {
        if (exc instanceof InvocationTargetException) {
            Throwable cause = exc.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        }
        Log.v("Trace", "Unable to call " + methodName + " via reflection", exc);
    }

    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return u4.a_2.a();
        }
        try {
            // The tag and the method are cached together, keyed on the method still being null, so
            // the lookup runs only until it first succeeds.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong((Object) null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[]{Long.TYPE});
            }
            return (Boolean) isTagEnabledMethod.invoke((Object) null, new Object[]{Long.valueOf(traceTagApp)});
        } catch (Exception e) {
            handleReflectionError("isTagEnabled", e);
            return false;
        }
    }

    public static void traceCounter(int value, String name) {
        String truncateTraceName = truncateTraceName(name);

        if (Build.VERSION.SDK_INT >= 29) {
            u4.a_2.b(value, truncateTraceName);
            return;
        }
        try {
            if (traceCounterMethod == null) {
                traceCounterMethod = Trace.class.getMethod("traceCounter", new Class[]{Long.TYPE, String.class, Integer.TYPE});
            }
            traceCounterMethod.invoke(null, new Object[]{Long.valueOf(traceTagApp), truncateTraceName, Integer.valueOf(value)});
        } catch (Exception e) {
            handleReflectionError("traceCounter", e);
        }
    }

    /**
     * Cuts a name to at most 127 characters: a 200-character name keeps its first 127. A null name
     * throws.
     */
    public static String truncateTraceName(String name) {
        int length = name.length();
        if (length <= 127) {
            return name;
        }
        return name.substring(0, 127);
    }
}
