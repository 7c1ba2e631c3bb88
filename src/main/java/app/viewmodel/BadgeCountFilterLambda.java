/*
 * Tests one element at a time, as a suspending predicate, for being a ScanRecord of a given scan
 * type; each call runs on a fresh instance that holds that element.
 */
package app.viewmodel;

import app.dispatch6.ResultUtils;
import app.storage.ScanRecord;
import app.storage.StepState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend lambda: true when the StepState item is a ScanRecord whose scan state is 2.
public final class BadgeCountFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object element;

    public BadgeCountFilterLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per element keeps separate calls from sharing the element field; arity 2
        // matches Function2.
        BadgeCountFilterLambda ctx = new BadgeCountFilterLambda(2, completion);
        ctx.element = value;
        return ctx;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((BadgeCountFilterLambda) create(value, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the coroutine was resumed with a failure, before the element is read.
        ResultUtils.throwOnFailure(value);
        // An element that is not a StepState throws ClassCastException here; a null element yields
        // false.
        StepState item = (StepState) (Object) element;
        boolean isCompletedScanType = (item instanceof ScanRecord)
                && ((ScanRecord) (Object) item).getScan().getType() == 2;
        return isCompletedScanType;
    }
}
