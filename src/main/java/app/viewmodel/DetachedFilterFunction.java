/*
 * A suspend lambda over a flag and a payload that answers the flag when the payload is null and
 * false otherwise. invoke copies its first two arguments into a new instance bound to the caller's
 * continuation, then runs that instance's invokeSuspend at once and returns its result.
 */
package app.viewmodel;

import app.events.FlagPayload;
import app.dispatch6.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Mode 0 of the merged FilterFunction, which no code constructs, moved out of it unchanged (left
 * out of the build: FlagPayload is in no file).
 */
public final class DetachedFilterFunction extends SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Selects the behaviour; both invoke and invokeSuspend handle only 0 and throw
     * IllegalArgumentException for anything else.
     */
    public final int mode;
    public boolean flag;
    public Object payload;

    public DetachedFilterFunction(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FlagPayload flagPayload = (FlagPayload) obj2;
                // A new instance per call keeps each call's flag and payload apart; 3 is the
                // lambda's arity passed to SuspendLambda.
                DetachedFilterFunction filterFunctionC = new DetachedFilterFunction(3, 0, (Continuation) obj3);
                filterFunctionC.flag = booleanValue;
                filterFunctionC.payload = flagPayload;
                return filterFunctionC.invokeSuspend(Unit.INSTANCE);
            default:
                throw new IllegalArgumentException("No mode " + mode);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (mode) {
            case 0:
                // Rethrows when the resumed value holds a failure.
                ResultUtils.throwOnFailure(object);
                boolean bool = flag;
                FlagPayload flagPayload = (FlagPayload) payload;
                Boolean isRegistered = bool;
                // Any non-null payload makes the result false; for example flag true with a null
                // payload gives true.
                if (flagPayload != null) {
                    isRegistered = null;
                }
                return isRegistered != null ? isRegistered.booleanValue() : false;
            default:
                throw new IllegalArgumentException("No mode " + mode);
        }
    }
}
