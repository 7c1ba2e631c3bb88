/*
 * Two-argument suspend lambda that answers whether the Result it was given is non-null.
 */
package app.sync;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class HasPendingFilter extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;

    public HasPendingFilter(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each use gets a fresh arity-2 instance bound to the first argument, so calls never share
        // the stored result.
        HasPendingFilter filter = new HasPendingFilter(2, continuation);
        filter.result = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds a new copy to the arguments and runs it at once with Unit as the resume value.
        return ((HasPendingFilter) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.dispatch6.ResultUtils.throwOnFailure(obj);
        // After a failed resume value is rethrown, the answer is true whenever result is not null,
        // whatever the Result holds.
        return Boolean.valueOf((Result) this.result != null);
    }

}
