/*
 * Suspension frame for ScanPresenter.publishOutput. When resumed it saves the value to result,
 * sets label's sign bit, and re-enters publishOutput with the stored presenter and this frame.
 */
package app.scan5;

import asyncctx.ResumeCallback;
import asyncstep.SuspendFrame;

public final class ScanOcclusalContinuation extends SuspendFrame {
    public final ScanPresenter presenter;
    public ScanPresenter spilledPresenter;
    public Object result;
    public int label;

    public ScanOcclusalContinuation(ScanPresenter params, ResumeCallback continuation) {
        super(continuation);
        this.presenter = params;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScanPresenter.publishOutput(this.presenter, this);
    }
}
