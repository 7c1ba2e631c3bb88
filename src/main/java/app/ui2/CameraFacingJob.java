/*
 * Configures a camera controller as a coroutine block that takes the CameraControllerConfig as its
 * receiver. invoke makes a fresh copy through create, which stores the receiver in scope, and then
 * runs invokeSuspend on that copy. invokeSuspend picks the lens from the settings fragment's
 * isFrontCamera flag, attaches the preview view and returns without suspending.
 */
package app.ui2;

import androidx.camera.view.PreviewView;

import camera.CameraControllerConfig;
import camera.LensFacing;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CameraFacingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewView previewView;
    public Object scope;
    public final SettingsFragment host;

    public CameraFacingJob(SettingsFragment settingsFragment, PreviewView pv, Continuation continuation) {
        super(2, continuation);
        host = settingsFragment;
        previewView = pv;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CameraFacingJob job = new CameraFacingJob(host, previewView, continuation);
        // The receiver is set on the new copy only; the instance that invoke was called on keeps
        // its own scope.
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((CameraFacingJob) create((CameraControllerConfig) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result it resumed with carries a failure, before the config is touched.
        ResultKt.throwOnFailure(result);
        CameraControllerConfig config = (CameraControllerConfig) scope;

        // Read when the block runs, so the flag's value at that moment picks the lens, not its
        // value when the job was built.
        config.setLens(host.isFrontCamera ? LensFacing.Front : LensFacing.Back);

        config.setPreviewView(previewView);
        return Unit.INSTANCE;
    }
}
