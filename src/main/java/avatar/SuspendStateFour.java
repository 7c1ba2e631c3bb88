/*
 * Resumption state for Dispatcher.loadDebugMeta that holds a ScanSession between steps. On resume
 * it stores the result, sets the sign bit of label and calls loadDebugMeta again with two null
 * arguments and itself.
 */
package avatar;

import app.util.Dispatcher;

import session.ScanSession;

public final class SuspendStateFour
extends se.c_2 {
    public ScanSession session;
    public Object result;
    public int label;
    public final Dispatcher owner;

    public SuspendStateFour(Dispatcher dispatcher, qe.e_2 continuation) {
        super(continuation);
        this.owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDebugMeta(null, null, this);
    }
}
