/*
 * The succeeded work state; its private constructor makes INSTANCE the only value.
 */
package app.worker.progress;

public final class Succeeded extends WorkState {
    public static final Succeeded INSTANCE = new Succeeded();

    private Succeeded() {
    }
}
