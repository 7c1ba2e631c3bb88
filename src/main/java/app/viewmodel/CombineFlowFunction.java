/*
 * A five-argument suspend lambda that yields true when its fourth argument is null and false
 * otherwise. The first three values are ignored, and the fifth is the caller's continuation.
 */
package app.viewmodel;

import app.dispatch6.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CombineFlowFunction extends SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public kotlin.Result callback;

    public CombineFlowFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        kotlin.Result value = (kotlin.Result) obj4;
        // A fresh instance per call keeps callback separate for each invocation; 5 is the arity
        // given to SuspendLambda.
        CombineFlowFunction combineFlowFunction = new CombineFlowFunction(5, (Continuation) obj5);
        combineFlowFunction.callback = value;
        return combineFlowFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        // Example: (a, b, c, null, k) gives Boolean.TRUE.
        return Boolean.valueOf(callback == null);
    }
}
