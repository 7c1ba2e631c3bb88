/*
 * Paused state of JournalSyncer.refreshAll, saving a start Date, the last snapshot and the owner;
 * here the resumed value goes into the field named result.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Date;

public final class StateMachineStepOne extends ContinuationImpl {

    public Object result;
    public int label;
    public final JournalSyncer machine;

    public Date startedAt;

    public Vf.A0_2 lastSnapshot;

    public JournalSyncer owner;

    public StateMachineStepOne(JournalSyncer machine, Continuation continuation) {
        super(continuation);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit of label set, so 1 becomes -2147483647; refreshAll is then re-entered with this
        // frame as its only argument.
        this.label |= Integer.MIN_VALUE;
        return this.machine.refreshAll(this);
    }

}
