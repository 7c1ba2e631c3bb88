/*
 * A two-argument suspend lambda, launched with a CoroutineScope, that posts a Retry event on the
 * MessageDoctorViewModel it was built for.
 */
package app.viewmodel;

import app.events.Retry;
import app.dispatch6.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetSignalContinuation extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MessageDoctorViewModel host;

    public ResetSignalContinuation(MessageDoctorViewModel messageDoctorViewModel, Continuation continuation) {
        super(2, continuation);
        this.host = messageDoctorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the value argument and copies only host, so every run posts to the same view
        // model.
        return new ResetSignalContinuation(host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance per call and runs its body directly. The body never suspends, so
        // Unit is returned without checking its result.
        ResetSignalContinuation resetSignalContinuation = (ResetSignalContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetSignalContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failure the coroutine was resumed with is rethrown here, before Retry is posted.
        ResultUtils.throwOnFailure(object);
        host.postEvent(Retry.INSTANCE);
        return Unit.INSTANCE;
    }
}
