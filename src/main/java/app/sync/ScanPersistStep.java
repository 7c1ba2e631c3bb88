/*
 * Paused state of FileDownloadScheduler.enqueueDownload, saving the Patient3, the path string, the
 * force flag and the owner across a suspension.
 */
package app.sync;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanPersistStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final FileDownloadScheduler scheduler;

    public Patient3 patient;

    public String path;

    public boolean force;

    public FileDownloadScheduler owner;

    public ScanPersistStep(FileDownloadScheduler scheduler, Continuation continuation) {
        super(continuation);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Top bit of label set; enqueueDownload is re-entered with nulls and false, so the saved
        // path and flag come only from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.enqueueDownload(null, null, false, null, this);
    }

}
