/*
 * A RequestState carrying one int value fixed at construction.
 */
package app.sync;

public final class IntValue extends RequestState {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
