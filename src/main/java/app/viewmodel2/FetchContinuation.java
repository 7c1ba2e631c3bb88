/*
 * Carries MonitoringViewModel.exportFile across suspension, with slots for a Patient3, an
 * AccessMode and a view model, plus result for the resumed value and state for the resume point.
 * invokeSuspend re-enters exportFile with the stored target, a null argument and this object, so
 * the export continues from the stored state.
 */
package app.viewmodel2;

import app.model.Patient3;
import app.storage.AccessMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Patient3 source;
    public AccessMode item;
    public MonitoringViewModel owner;
    public Object result;
    public int state;
    public final MonitoringViewModel target;

    public FetchContinuation(MonitoringViewModel monitoringViewModel, Continuation continuation) {
        super(continuation);
        this.target = monitoringViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return MonitoringViewModel.exportFile(this.target, null, this);
    }
}
