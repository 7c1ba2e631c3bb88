/*
 * Paused state of FileDownloadScheduler.downloadFile, which saves only the resumed value and
 * label.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanRepositoryStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final FileDownloadScheduler scheduler;

    public ScanRepositoryStep(FileDownloadScheduler scheduler, Continuation continuation) {
        super(continuation);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Label gets its top bit, then downloadFile runs again with nulls, false and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.downloadFile(null, null, false, null, this);
    }

}
