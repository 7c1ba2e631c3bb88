package app.scan5;

import app.camera.RgbaImageAnalyzer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The job ScanLaunchCoroutine launches for a label view model: it runs StateCollectJob, which
 * collects the analyzer's results into the view model for as long as the job is not cancelled.
 */
public final class StateCollectLaunch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RgbaImageAnalyzer analyzer;
    public final LabelViewModel labelViewModel;
    public int label;

    public StateCollectLaunch(RgbaImageAnalyzer analyzer, LabelViewModel labelViewModel, Continuation continuation) {
        super(2, continuation);
        this.analyzer = analyzer;
        this.labelViewModel = labelViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StateCollectLaunch(analyzer, labelViewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateCollectLaunch) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (new StateCollectJob(analyzer, labelViewModel).invoke(this) == suspended) {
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
