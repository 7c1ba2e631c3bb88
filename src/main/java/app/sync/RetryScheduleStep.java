/*
 * Paused state of AccountSyncManager.uploadBooking, saving a Patient3, an int count and the owner
 * while suspended.
 */
package app.sync;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryScheduleStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final AccountSyncManager manager;

    public Patient3 patient;

    public int count;

    public AccountSyncManager owner;

    public RetryScheduleStep(AccountSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label before calling uploadBooking again with null, zero and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.manager.uploadBooking(null, 0, this);
    }

}
