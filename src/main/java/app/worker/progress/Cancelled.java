/*
 * The cancelled work state; its private constructor leaves INSTANCE as the only one.
 */
package app.worker.progress;

public final class Cancelled extends WorkState {
    public static final Cancelled INSTANCE = new Cancelled();

    private Cancelled() {
    }
}
