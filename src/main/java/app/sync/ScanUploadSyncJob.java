package app.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One of the two jobs ScanUploadManager starts for its patient.
 * The file events of the manager's patient (UploadStateMachine.fileEvents) go to SyncEventSink
 * kind 1, which clears the stored alarms of a scan once its files are kept or uploaded.
 * The flow never completes, so the job runs until the manager's scope is cancelled.
 */
public final class ScanUploadSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanUploadManager manager;
    public int label;

    public ScanUploadSyncJob(ScanUploadManager manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScanUploadSyncJob(this.manager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScanUploadSyncJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (this.manager.scanRepository.getFileEvents().collect(new SyncEventSink(this.manager, 1), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
