/*
 * Paused state of AppUpdateChecker.checkForUpdate whose resume step boxes a finished answer in a
 * kotlin.Result.
 */
package app.sync;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapResult extends ContinuationImpl {

    public Object value;
    public int label;
    public final AppUpdateChecker checker;

    public SuspendWrapResult(AppUpdateChecker checker, Continuation continuation) {
        super(continuation);
        this.checker = checker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Object invokeSuspend = this.checker.checkForUpdate(null, this);
        // The suspension marker must go up unwrapped; boxing it would make the caller treat a
        // pause as a finished value.
        if (invokeSuspend == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invokeSuspend;
        }
        // Only a value that came back directly is wrapped in Result before being returned.
        return new Result(invokeSuspend);
    }

}
