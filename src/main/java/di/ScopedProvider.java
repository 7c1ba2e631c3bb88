package di;

import javax.inject.Provider;

/**
 * Memoizes the result of a delegate provider. A recursive call that returns a different result
 * is reported as an error.
 */
public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Sentinel for a value not yet computed, so a null result from the delegate is memoized like
     * any other.
     */
    public static final Object UNSET = new Object();

    public volatile Object value;
    public volatile Provider<T> delegate;

    /**
     * Returns a scoped provider that wraps {@code delegate}. If it's already a ScopedProvider, it's
     * returned directly.
     */
    public static <T> Provider<T> of(Provider<T> delegate) {
        // A provider that is already scoped is not wrapped again.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider<T> provider = new ScopedProvider<>();
        provider.value = UNSET;
        provider.delegate = delegate;
        return provider;
    }

    /**
     * Get the Scoped instance. Will memoize the result the first time this method is called.
     */
    @Override
    public T get() {
        Object result = value;
        // Double-checked locking: the volatile read skips the lock once a value is stored, and the
        // check repeats under the lock.
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = delegate.get();
                    // Read again because a recursive get on the same thread re-enters this monitor
                    // and may already have stored a value.
                    Object currentValue = value;
                    // This case is usually caused by a recursive invocation.
                    if (currentValue != UNSET && currentValue != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning"
                                + " different results: " + currentValue + " & " + result + ". This is likely due to a"
                                + " circular dependency.");
                    }
                    value = result;
                    // null out the delegate, since any other invocations may only read value
                    delegate = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T typedResult = (T) result;
        return typedResult;
    }
}
