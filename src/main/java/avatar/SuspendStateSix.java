/*
 * Resumption state for Dispatcher.fetchDebugResult. On resume it stores the result, sets the sign
 * bit of label and calls fetchDebugResult again with a null argument and itself.
 */
package avatar;

import app.util.Dispatcher;

public final class SuspendStateSix
extends se.c_2 {
    public Object result;
    public int label;
    public final Dispatcher owner;

    public SuspendStateSix(Dispatcher dispatcher, qe.e_2 continuation) {
        super(continuation);
        this.owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchDebugResult(null, this);
    }
}
