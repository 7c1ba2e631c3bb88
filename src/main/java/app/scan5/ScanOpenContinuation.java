/*
 * Suspension frame for ScanPresenter.loadScanFiles. On resume it keeps the value in result, ORs
 * Integer.MIN_VALUE into label, and calls loadScanFiles again with its presenter and this frame.
 */
package app.scan5;

import asyncctx.ResumeCallback;
import asyncstep.SuspendFrame;

public final class ScanOpenContinuation extends SuspendFrame {
    public final ScanPresenter presenter;
    public ScanPresenter spilledPresenter;
    public Object result;
    public int label;

    public ScanOpenContinuation(ScanPresenter params, ResumeCallback continuation) {
        super(continuation);
        this.presenter = params;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScanPresenter.loadScanFiles(this.presenter, this);
    }
}
