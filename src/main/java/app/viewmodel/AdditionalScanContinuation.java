/*
 * Carries the suspended state of AdditionalScanCenterViewModel.resetState. On each resume it
 * stores the resume value in result and calls resetState again with this continuation.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdditionalScanContinuation extends ContinuationImpl {
    public AdditionalScanCenterViewModel L$0;
    public Object result;
    public int label;
    public final AdditionalScanCenterViewModel this$0;

    public AdditionalScanContinuation(AdditionalScanCenterViewModel additionalScanCenterViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = additionalScanCenterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume. Kotlin suspend methods check it to reuse this
        // continuation instead of creating a new one.
        this.label |= 0x80000000;
        return AdditionalScanCenterViewModel.resetState(this.this$0, this);
    }
}
