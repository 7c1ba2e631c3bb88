/*
 * Resumes a suspended RegulatoryViewModel.fetchRegulatoryDocuments call. The value it is resumed
 * with goes into result, and the fetch is entered again with this continuation.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegulatoryLoadContinuation extends ContinuationImpl {
    public RegulatoryViewModel viewModel;
    public final RegulatoryViewModel this$0;
    public int continuationState;
    public Object result;

    public RegulatoryLoadContinuation(RegulatoryViewModel regulatoryViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = regulatoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a state of 1 becomes 0x80000001.
        // The viewModel field is not assigned in this class.
        this.continuationState |= Integer.MIN_VALUE;
        return this.this$0.fetchRegulatoryDocuments(this);
    }
}
