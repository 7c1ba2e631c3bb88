/*
 * A RequestState with no data, shared through one INSTANCE.
 */
package app.sync;

public final class EmptyValue extends RequestState {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
