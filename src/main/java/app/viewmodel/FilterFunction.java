/*
 * A three-argument suspend lambda whose behaviour depends on mode. Modes 1 and 3 pass their first
 * value through unless the boolean flag is set, while mode 2 pairs a Patient with the flag. invoke
 * copies its arguments into a fresh instance of the same mode and runs it at once, so no two calls
 * share payload or flag.
 */
package app.viewmodel;

import app.events.NavigationTarget;
import app.model.Patient;
import app.dispatch6.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class FilterFunction extends SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * 1 gates a NavigationTarget and 2 pairs a Patient. Any other value takes the List branch, and
     * invoke copies it as 3.
     */
    public final int mode;
    public boolean flag;
    public Object payload;

    public FilterFunction(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (mode) {
            case 1:
                NavigationTarget patient = (NavigationTarget) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                // The first argument is the arity handed to SuspendLambda. The third argument of
                // invoke is the caller's continuation.
                FilterFunction filterFunction = new FilterFunction(3, 1, (Continuation) obj3);
                filterFunction.payload = patient;
                filterFunction.flag = booleanValue2;
                return filterFunction.invokeSuspend(Unit.INSTANCE);
            case 2:
                Patient patient2 = (Patient) obj;
                boolean booleanValue3 = ((Boolean) obj2).booleanValue();
                FilterFunction filterFunctionB = new FilterFunction(3, 2, (Continuation) obj3);
                filterFunctionB.payload = patient2;
                filterFunctionB.flag = booleanValue3;
                return filterFunctionB.invokeSuspend(Unit.INSTANCE);
            default:
                List list = (List) obj;
                boolean booleanValue4 = ((Boolean) obj2).booleanValue();
                FilterFunction filterFunction2 = new FilterFunction(3, 3, (Continuation) obj3);
                filterFunction2.payload = list;
                filterFunction2.flag = booleanValue4;
                return filterFunction2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (mode) {
            case 1:
                ResultUtils.throwOnFailure(object);
                NavigationTarget patient = (NavigationTarget) payload;
                // A set flag suppresses the target: (t, true) gives null and (t, false) gives t.
                if (flag) {
                    return null;
                }
                return patient;
            case 2:
                ResultUtils.throwOnFailure(object);
                Patient patient2 = (Patient) payload;
                // Here the flag is boxed and kept, not used as a filter, so (p, true) gives
                // Pair(p, true).
                Boolean isRegistered2 = (Boolean) flag;
                return new kotlin.Pair(patient2, isRegistered2);
            default:
                ResultUtils.throwOnFailure(object);
                List list = (List) payload;
                // Same gate as mode 1: (list, true) gives null even when the list is non-empty,
                // and (list, false) returns the list unchanged, empty or not.
                if (flag) {
                    return null;
                }
                return list;
        }
    }
}
