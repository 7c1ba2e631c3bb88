/*
 * Demo-mode scan presenter that reports itself as a demo and ignores frames and uploads. On start
 * it launches ModelLoadCoroutine through the activity's launchWhenCreated. Finishing notifies the
 * capture listener before the base class runs its own finish.
 */
package playback;

import app.di.Selectable;
import app.tutorial2.ResultBaseTop;
import app.model.PatientIdentity;
import app.scan2.BaseScanPresenter;
import app.ui3.BaseActivity2;

public final class ScheduledTask
extends BaseScanPresenter
{
    public final boolean demoScan;

    public ScheduledTask(Selectable selectable, PatientIdentity patientIdentity) {
        super(selectable, patientIdentity);
        this.demoScan = true;
    }

    @Override
    public final boolean isDemoScan() {
        return this.demoScan;
    }

    @Override
    public final void onFrameReady(ResultBaseTop resultBase) {
    }

    @Override
    public final void onScanCompleted() {
        // Completing a scan goes through the overridden finishScan, so the listener's onFinished
        // fires on this path too.
        finishScan(true, false);
    }

    @Override
    public final void recoverScanIfNeeded() {
        if (!this.scanStarted) {
            this.getCaptureListener().onStarted();
            this.onStateChanged(0, true);
        }
    }

    @Override
    public final void start() {
        super.start();
        // scope must be a BaseActivity2, or the cast on the next line throws ClassCastException.
        Selectable selectable = (Selectable)this.scope;
        ModelLoadCoroutine modelLoad = new ModelLoadCoroutine(this, null);
        ((BaseActivity2)selectable).launchWhenCreated(modelLoad);
    }

    @Override
    public final void finishScan(boolean z, boolean z2) {
        this.getCaptureListener().onFinished();
        super.finishScan(z, z2);
    }

    @Override
    public final void startUploadIfNeeded() {
    }
}
