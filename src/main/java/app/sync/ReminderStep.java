/*
 * Paused state of AccountSyncManager.scheduleReminder, saving two Patient values, an int count and
 * the owner across a suspension.
 */
package app.sync;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReminderStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final AccountSyncManager manager;

    public Patient other;

    public int count;

    public Patient patient;

    public AccountSyncManager owner;

    public ReminderStep(AccountSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Label 2 becomes -2147483646 once the top bit is set; scheduleReminder is then re-entered
        // with null, zero and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.manager.scheduleReminder(null, 0, this);
    }

}
