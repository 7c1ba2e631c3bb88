/*
 * Holds the suspended state of AdditionalScanCenterViewModel.processScanCenter: the owning view
 * model, the value it is resumed with, and the label that records where it stopped.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdditionalScanCenterContinuation extends ContinuationImpl {
    public final AdditionalScanCenterViewModel owner;

    public Object result;
    public AdditionalScanCenterViewModel viewModel;
    public int label;

    public AdditionalScanCenterContinuation(AdditionalScanCenterViewModel viewModel, Continuation completion) {
        super(completion);
        this.owner = viewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resume before processScanCenter is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return AdditionalScanCenterViewModel.processScanCenter(this.owner, this);
    }
}
