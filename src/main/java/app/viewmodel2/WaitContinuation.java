/*
 * Carries MonitoringViewModel.buildItems across suspension, with an owner slot, result for the
 * resumed value and state for the resume point. invokeSuspend re-enters buildItems on the stored
 * target with this object, so building continues from there.
 */
package app.viewmodel2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitContinuation extends ContinuationImpl {
    public MonitoringViewModel owner;
    public Object result;
    public int state;
    public final MonitoringViewModel target;

    public WaitContinuation(MonitoringViewModel monitoringViewModel, Continuation continuation) {
        super(continuation);
        this.target = monitoringViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return MonitoringViewModel.buildItems(this.target, this);
    }
}
