/*
 * Paused state of AccountSyncManager.setVersion, saving a boolean flag, a data object and the
 * owner across a suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final AccountSyncManager manager;

    public boolean flag;

    public Object data;

    public AccountSyncManager owner;

    public ConfirmStep(AccountSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Top bit of label set; setVersion is re-entered with null, null, false and this frame, so
        // only the frame carries data.
        this.label |= Integer.MIN_VALUE;
        return this.manager.setVersion(null, null, false, this);
    }

}
