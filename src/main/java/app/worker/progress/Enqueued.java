/*
 * The enqueued work state, shared as INSTANCE; no other can be built.
 */
package app.worker.progress;

public final class Enqueued extends WorkState {
    public static final Enqueued INSTANCE = new Enqueued();

    private Enqueued() {
    }
}
