/*
 * Resumes a suspended RegulatoryViewModel.loadRegulatoryDocuments call. It stores the resumed
 * value in result and calls the static loader again with the owning view model and itself.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel;

import app.sync.RegulatoryDocumentRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegulatoryRefreshContinuation extends ContinuationImpl {
    public RegulatoryDocumentRepository items;
    public int index;
    public final RegulatoryViewModel this$0;
    public RegulatoryViewModel viewModel;
    public int continuationState;
    public Object result;

    public RegulatoryRefreshContinuation(RegulatoryViewModel regulatoryViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = regulatoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        // The fields items, index and viewModel are not set in this class. Only this$0, from the
        // constructor, is passed to the loader.
        return RegulatoryViewModel.loadRegulatoryDocuments(this.this$0, this);
    }
}
