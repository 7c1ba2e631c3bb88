/*
 * Carries MonitoringViewModel.refreshAndClear across suspension, with an owner slot, result for
 * the resumed value and state for the resume point. invokeSuspend re-enters refreshAndClear on the
 * stored target with false and this object.
 */
package app.viewmodel2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public MonitoringViewModel owner;
    public Object result;
    public int state;
    public final MonitoringViewModel target;

    public ResetContinuation(MonitoringViewModel monitoringViewModel, Continuation continuation) {
        super(continuation);
        this.target = monitoringViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return MonitoringViewModel.refreshAndClear(this.target, false, this);
    }
}
