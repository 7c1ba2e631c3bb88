/*
 * Carries the suspended state of SelectionViewModel.updateSelectedIndex. Each resume stores the
 * value in result and calls the static updateSelectedIndex with the view model, 0 and this
 * continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSelectedIndexContinuation extends ContinuationImpl {
    public SelectionViewModel L$0;
    public int I$0;
    public Object result;
    public int label;
    public final SelectionViewModel this$0;

    public UpdateSelectedIndexContinuation(SelectionViewModel selectionViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = selectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so updateSelectedIndex reuses this continuation.
        this.label |= 0x80000000;
        return SelectionViewModel.updateSelectedIndex(this.this$0, 0, this);
    }
}
