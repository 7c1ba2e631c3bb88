/*
 * A RequestState carrying one String fixed at construction.
 */
package app.sync;

public final class StringValue extends RequestState {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
