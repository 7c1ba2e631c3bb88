/*
 * Paused state for ApplicationEventHandler.handleItem, saving the owner while the call is
 * suspended.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAlarmsStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final ApplicationEventHandler handler;

    public ApplicationEventHandler owner;

    public FetchAlarmsStep(ApplicationEventHandler handler, Continuation continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // handleItem is static and takes the handler explicitly; the item itself is passed as
        // null, and this frame is passed along.
        this.label |= Integer.MIN_VALUE;
        return ApplicationEventHandler.handleItem(this.handler, null, this);
    }

}
