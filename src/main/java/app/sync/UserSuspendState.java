/*
 * Carries InsightCoordinator.refreshInsights across a suspension, keeping the coordinator and a
 * PatientIdentity between steps.
 */
package app.sync;

import app.model.PatientIdentity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSuspendState extends ContinuationImpl {
    public InsightCoordinator L$0;
    public PatientIdentity L$1;
    public Object result;
    public int label;
    public final InsightCoordinator this$0;

    public UserSuspendState(InsightCoordinator insightCoordinator, Continuation continuation) {
        super(continuation);
        this.this$0 = insightCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The ordinary argument is null on re-entry, so earlier values reach the resumed call only
        // through L$0 and L$1.
        return this.this$0.refreshInsights(null, this);
    }
}
