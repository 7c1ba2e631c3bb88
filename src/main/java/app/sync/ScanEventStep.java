/*
 * Paused state of FileDownloadScheduler.getOrDownloadFile, saving the Patient3, the path string,
 * the ActionDispatcher, the force flag and the owner across a suspension.
 */
package app.sync;

import app.model.Patient3;
import app.flow2.ActionDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanEventStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final FileDownloadScheduler scheduler;

    public Patient3 patient;

    public String path;

    public ActionDispatcher action;

    public boolean force;

    public FileDownloadScheduler owner;

    public ScanEventStep(FileDownloadScheduler scheduler, Continuation continuation) {
        super(continuation);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the top bit of label, e.g. 1 to -2147483647, then calls getOrDownloadFile with
        // nulls, false and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.getOrDownloadFile(null, null, false, null, this);
    }

}
