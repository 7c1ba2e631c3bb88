package app.sync;

import app.events.DownloadState;
import app.events.Downloading;
import app.events.Failed;
import app.events.UpToDate;
import app.events.UpdateRequired;
import app.viewmodel.ForceUpdateViewModel;
import app.worker.progress.DownloadingState;
import app.worker.progress.Enqueued;
import app.worker.progress.ErrorState;
import app.worker.progress.Succeeded;
import app.worker.progress.WorkState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * The update screen's state (kind 2, ForceUpdateViewModel.uiState) from the state of the
 * "ApkDownloader" work and whether a downloaded APK is on the device:
 * queued or running: Downloading with its percentage (0 while queued); failed: Failed;
 * succeeded with the APK there: UpToDate (ready to install); otherwise (no work, cancelled, or
 * succeeded without the file) the update is still required, from the local APK when one is there.
 */
public final class ActionSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ForceUpdateViewModel viewModel;
    public final int kind;
    public WorkState workState;
    public boolean apkReady;

    public ActionSuspendLambda(ForceUpdateViewModel viewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object workState, Object apkReady, Object continuation) {
        ActionSuspendLambda call = new ActionSuspendLambda(this.viewModel, (Continuation) continuation, this.kind);
        call.workState = (WorkState) workState;
        call.apkReady = apkReady != null && ((Boolean) apkReady).booleanValue();
        return call.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WorkState state = this.workState;
        DownloadState result;
        if (state instanceof DownloadingState) {
            result = new Downloading(((DownloadingState) state).progressPercent);
        } else if (state instanceof Enqueued) {
            result = new Downloading(0);
        } else if (state instanceof ErrorState) {
            result = Failed.INSTANCE;
        } else if (state instanceof Succeeded && this.apkReady) {
            result = UpToDate.INSTANCE;
        } else {
            result = new UpdateRequired(this.apkReady);
        }
        return result;
    }
}
