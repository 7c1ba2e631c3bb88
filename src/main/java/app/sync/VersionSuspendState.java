/*
 * Carries InsightCoordinator.processInsightAction across a suspension, keeping the coordinator, a
 * PatientIdentity and a Milestone between steps.
 */
package app.sync;

import app.milestone.Milestone;
import app.model.PatientIdentity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VersionSuspendState extends ContinuationImpl {
    public InsightCoordinator L$0;
    public PatientIdentity L$1;
    public Milestone L$2;
    public Object result;
    public int label;
    public final InsightCoordinator this$0;

    public VersionSuspendState(InsightCoordinator insightCoordinator, Continuation continuation) {
        super(continuation);
        this.this$0 = insightCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null on re-entry, so the identity and milestone reach the
        // resumed call only through L$1 and L$2.
        return this.this$0.processInsightAction(null, null, this);
    }
}
