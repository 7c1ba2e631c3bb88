/*
 * A data-free RequestState; INSTANCE is its one shared object.
 */
package app.sync;

public final class NullValue extends RequestState {
    public static final NullValue INSTANCE = new NullValue();
}
