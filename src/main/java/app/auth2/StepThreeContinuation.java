package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state of LabelRepository.fetchScanboxLabel and re-enters it when the suspended
 * work completes.
 */
public final class StepThreeContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public final LabelRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before the method runs again with this object.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.fetchScanboxLabel(this);
    }

        public StepThreeContinuation(final LabelRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
