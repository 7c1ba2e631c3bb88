/*
 * Static helpers for collecting errors in an AtomicReference that concurrent callers share:
 * addThrowable adds to it, takeTerminal drains it, and rethrowAsRuntime rethrows an error. Once
 * takeTerminal has stored TERMINATED, later addThrowable calls return false.
 */
package reactive.internal;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionHelper {

    // Sentinel stored once the reference is terminated; later throwables are rejected.
    public static final TerminationMarker TERMINATED = new TerminationMarker("No further exceptions");

    public static boolean addThrowable(AtomicReference<Throwable> reference, Throwable toAdd) {
        Throwable current;
        Throwable update;
        // If another thread changes the reference between get and compareAndSet, the loop retries
        // and rebuilds the update from the new value; a second error is merged with the first into
        // a CompositeException.
        do {
            current = reference.get();
            if (current == TERMINATED)return false;
            if (current == null) {
                update = toAdd;

            } else {
                update = new io.reactivex.exceptions.CompositeException(current, toAdd);
            }
        } while (!reference.compareAndSet(current, update));

        return true;
    }

    public static Throwable takeTerminal(AtomicReference<Throwable> reference) {
      
        Throwable orig = reference.get();
        // getAndSet returns whatever was stored at the moment of the swap, which can be null or an
        // error added after the first read; a reference already terminated returns TERMINATED
        // itself.
        if(orig != TERMINATED)return reference.getAndSet(TERMINATED);
        return orig;
    }

    public static RuntimeException rethrowAsRuntime(Throwable ex) {
        // Errors are thrown right here, runtime exceptions are returned for the caller to throw,
        // and any other throwable comes back wrapped in a new RuntimeException.
        if(ex instanceof Error)throw (Error)ex;
        return (ex instanceof RuntimeException) ? (RuntimeException)ex : new RuntimeException(ex);
    }
    
}
