/*
 * Paused state of BaseUrlUpdater.updateBaseUrl; the EnvAuth value is saved here while the call is
 * suspended.
 */
package app.sync;

import app.model.EnvAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelAlarmStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final BaseUrlUpdater updater;

    public EnvAuth env;

    public CancelAlarmStep(BaseUrlUpdater updater, Continuation continuation) {
        super(continuation);
        this.updater = updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the top bit of label before calling updateBaseUrl again with nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.updater.updateBaseUrl(null, null, null, this);
    }

}
