/*
 * Suspend frame for AccountFlowMapper.emit. It stores the resume value in result, sets label's
 * sign bit to mark a resume, and calls emit again with null and this frame.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountFlowMapper owner;

    public ScheduleFlowContinuation(AccountFlowMapper accountFlowMapper, Continuation completion) {
        owner = accountFlowMapper;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
