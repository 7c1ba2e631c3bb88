/*
 * Holds the suspended state of DashboardSyncModule.syncAccount between resumptions, keeping the
 * module and a Patient3 across the pause and re-entering syncAccount when resumed.
 */
package app.sync;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSuspendState extends ContinuationImpl {
    public DashboardSyncModule L$0;
    public Patient3 L$1;
    public Object result;
    public int label;
    public final DashboardSyncModule this$0;

    public CacheSuspendState(DashboardSyncModule dashboardSyncModule, Continuation continuation) {
        super(continuation);
        this.this$0 = dashboardSyncModule;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting only the sign bit keeps any lower bits of label, e.g. label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncAccount(null, this);
    }
}
