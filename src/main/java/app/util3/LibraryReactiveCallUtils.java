/*
 * Runs a Callable that produces a scheduler and routes errors that have nowhere to go to the
 * current thread's uncaught-exception handler. callScheduler rethrows any failure after passing it
 * to fe.d_2.c. reportUncaughtError turns a null error into a NullPointerException and wraps
 * unlisted types before printing and dispatching them.
 */
package app.util3;

import java.util.concurrent.Callable;

/**
 * RxAndroidPlugins/RxJavaPlugins routines that R8 merged into ReactiveCallUtils (obfuscated library
 * names), moved out of it unchanged; nothing in the app calls them.
 */
public abstract class LibraryReactiveCallUtils {

    public static Md.p_2 callScheduler(Callable callable) {
        try {
            // Any Throwable from call() or from the check on the next line is caught, and the
            // value of fe.d_2.c is thrown in its place.
            Md.p_2 result = (Md.p_2) callable.call();
            Sd.c_2.a("Scheduler Callable result can't be null", result);
            return result;
        } catch (Throwable ex) {
            throw fe.d_2.c(ex);
        }
    }

    public static void reportUncaughtError(Throwable e) {
        // A null error is replaced by a NullPointerException carrying an explanatory message, so
        // the handler never receives null.
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (
            !(e instanceof Pd.d_2) &&
            !(e instanceof Pd.c_2) &&
            !(e instanceof IllegalStateException) &&
            !(e instanceof NullPointerException) &&
            !(e instanceof IllegalArgumentException) &&
            !(e instanceof Pd.b_2)
        ) {
            // Types outside the six listed are wrapped in Kg.t_2, with a message ending in the
            // original's toString and the original as cause. The six listed types pass through as
            // they are.
            StringBuilder sb = new StringBuilder("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | ");
            sb.append(e);
            final Kg.t_2 undeliverable = new Kg.t_2(sb.toString(), e);
            e = undeliverable;
        }
        // The error is printed first and then given to the current thread's handler, so it is
        // reported even if that handler does nothing with it.
        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }
}
