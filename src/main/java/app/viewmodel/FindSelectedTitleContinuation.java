/*
 * Carries the suspended state of SelectionViewModel.findSelectedTitle. Each resume stores the
 * value in result and calls the static findSelectedTitle with the view model and this
 * continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindSelectedTitleContinuation extends ContinuationImpl {
    public SelectionViewModel L$0;
    public Object result;
    public int label;
    public final SelectionViewModel this$0;

    public FindSelectedTitleContinuation(SelectionViewModel selectionViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = selectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so findSelectedTitle reuses this continuation.
        this.label |= 0x80000000;
        return SelectionViewModel.findSelectedTitle(this.this$0, this);
    }
}
