/*
 * Resolver for CallbackToFutureAdapter. When it receives a completer, it wraps the two stored ints
 * and that completer in a PendingSnapshot and runs it on a SurfaceProcessor task. A
 * CompleterCallback over the same completer is passed as the second argument to runSafely.
 */
package app.dispatch2;

import callbacks.CompleterCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import processing.PendingSnapshot;
import processing.SurfaceProcessor;
import tasks.TaskRunnable;

public final class SnapshotRequest implements Resolver {
    public final Object processor;
    public final int start;
    public final int end;

    public SnapshotRequest(Object processor, int snapshotFormat, int snapshotMode) {
        this.processor = processor;
        this.start = snapshotFormat;
        this.end = snapshotMode;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        SurfaceProcessor surfaceProcessor = (SurfaceProcessor) this.processor;
        PendingSnapshot snapshot = new PendingSnapshot(this.start, this.end, completer);
        surfaceProcessor.runSafely(new TaskRunnable(surfaceProcessor, 23, snapshot), new CompleterCallback(completer, 1));
        // CallbackToFutureAdapter uses this return value as the debug label of the resulting
        // future.
        return "DefaultSurfaceProcessor#snapshot";
    }
}
