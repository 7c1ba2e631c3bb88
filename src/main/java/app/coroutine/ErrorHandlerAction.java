/*
 * Runs as a two-argument suspend lambda that passes a captured Throwable to the presenter's
 * onScanError. invoke builds a fresh instance bound to the given continuation through create, then
 * runs invokeSuspend at once with Unit. invokeSuspend rethrows a failed incoming result before it
 * reports the error.
 */
package app.coroutine;

import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorHandlerAction extends SuspendLambda implements Function2 {

    public final ScanPresenter2 presenter;
    public final Throwable error;

    public ErrorHandlerAction(ScanPresenter2 presenter, Throwable error, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.error = error;
    }

    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorHandlerAction(this.presenter, this.error, continuation);
    }

    public final Object invoke(Object p1, Object p2) {
        // The scope argument is only cast here; create copies the presenter and the error, not the
        // scope.
        ErrorHandlerAction errorHandlerAction = (ErrorHandlerAction)create((CoroutineScope)p1, (Continuation)p2);
        Unit unit = Unit.INSTANCE;
        errorHandlerAction.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        this.presenter.onScanError(this.error);
        return Unit.INSTANCE;
    }

}
