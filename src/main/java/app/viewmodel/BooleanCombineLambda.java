/*
 * Combines two Boolean values in a way chosen by kind: kind 0 gives first OR second, and any other
 * kind gives first AND NOT second. invoke unboxes both arguments into a fresh instance of the same
 * kind and runs invokeSuspend at once, so the result comes back without suspending.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.dispatch6.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BooleanCombineLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean first;
    public boolean second;
    public final int kind;

    public BooleanCombineLambda(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A non-Boolean argument throws ClassCastException, and a null one throws
        // NullPointerException when unboxed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        // The two branches differ only in the kind handed on, so any kind other than 0 behaves as
        // 1.
        switch (this.kind) {
            case 0: {
                BooleanCombineLambda booleanCombineLambda = new BooleanCombineLambda(3, 0, continuation);
                booleanCombineLambda.first = booleanValue;
                booleanCombineLambda.second = booleanValue2;
                return booleanCombineLambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                BooleanCombineLambda booleanCombineLambda = new BooleanCombineLambda(3, 1, continuation);
                booleanCombineLambda.first = booleanValue;
                booleanCombineLambda.second = booleanValue2;
                return booleanCombineLambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                boolean z2 = this.first;
                // OR: true with false gives true, and false with false gives false.
                if (z2 || this.second) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                ResultUtils.throwOnFailure(obj);
                // True only when first is true and second is false; true with true gives false.
                if (!this.second && this.first) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
