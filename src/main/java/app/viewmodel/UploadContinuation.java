/*
 * Carries the suspended state of ScanUploader.emit across its suspensions. Each resume stores the
 * value in result and calls emit again with a null value and this continuation.
 */
package app.viewmodel;

import accounts.AccountDetails;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import screens.UploadState;
import screens.UploadStep;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public int I$2;
    public Object result;
    public int label;
    public ScanUploader L$0;
    public FlowCollector L$1;
    public AccountDetails L$2;
    public UploadState L$3;
    public UploadStep L$4;
    public int I$0;
    public int I$1;
    public final ScanUploader this$0;

    public UploadContinuation(ScanUploader scanUploader, Continuation continuation) {
        super(continuation);
        this.this$0 = scanUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume. Kotlin suspend methods check it to reuse this
        // continuation rather than create a new one.
        this.label |= 0x80000000;
        return this.this$0.emit((Object) null, this);
    }
}
