/*
 * Paused state of FileDownloadScheduler.isDownloadSucceeded, saving only the resumed value and
 * label.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanTransformStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final FileDownloadScheduler scheduler;

    public ScanTransformStep(FileDownloadScheduler scheduler, Continuation continuation) {
        super(continuation);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label and re-enters isDownloadSucceeded with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.isDownloadSucceeded(null, this);
    }

}
