/*
 * Carries DashboardSyncModule.syncAccountStrict across a suspension: L$0 and L$1 keep the module
 * and a Patient3, and result keeps the value delivered on resume.
 */
package app.sync;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteSuspendState extends ContinuationImpl {
    public DashboardSyncModule L$0;
    public Patient3 L$1;
    public Object result;
    public int label;
    public final DashboardSyncModule this$0;

    public DeleteSuspendState(DashboardSyncModule dashboardSyncModule, Continuation continuation) {
        super(continuation);
        this.this$0 = dashboardSyncModule;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Every ordinary argument is null, so the re-entered call has only this object's fields to
        // work from.
        return this.this$0.syncAccountStrict(null, this);
    }
}
