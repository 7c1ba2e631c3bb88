package app.dispatch6;

import kotlin.ResultKt;

/**
 * Checks a coroutine's resumed value: a failed Result is rethrown as its exception, any other
 * value passes. The names are the ones the state machines call.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void check(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
