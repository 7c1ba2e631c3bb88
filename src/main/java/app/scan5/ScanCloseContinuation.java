/*
 * Suspension frame for ScanPresenter.createScanFile. Resuming stores the value in result, ORs the
 * sign bit into label, and calls createScanFile again with the same presenter and this frame.
 */
package app.scan5;

import asyncctx.ResumeCallback;
import asyncstep.SuspendFrame;

public final class ScanCloseContinuation extends SuspendFrame {
    public final ScanPresenter presenter;
    public ScanPresenter spilledPresenter;
    public Object result;
    public int label;

    public ScanCloseContinuation(ScanPresenter params, ResumeCallback continuation) {
        super(continuation);
        this.presenter = params;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScanPresenter.createScanFile(this.presenter, this);
    }
}
