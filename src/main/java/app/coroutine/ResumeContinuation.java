/*
 * Holds the suspended state of ScanPresenter.resume: when resumed it stores the result, sets the
 * top bit of label, and calls resume again, passing this frame.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public final ScanPresenter owner;
    public Object result;
    public int label;
    public ScanPresenter activity;

    public ResumeContinuation(ScanPresenter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScanPresenter.resume(owner, this);
    }

}
