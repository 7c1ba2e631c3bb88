/*
 * Suspending callback that prepares a CameraControllerConfig for preview and detection. It
 * attaches the PreviewView, makes sure a DetectorImageAnalyzer is in the config's results, and
 * gives that analyzer a new Detector bound to the ViewGroup. create builds a fresh copy holding
 * the config in value, and invoke runs that copy straight through.
 */
package app.camera2;

import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import app.dispatch6.ResultUtils;
import app.camera.DetectorImageAnalyzer;
import camera.CameraControllerConfig;
import app.detector.Detector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreviewSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final PreviewView view;
    public final ViewGroup group;

    public PreviewSetupLambda(PreviewView previewView, ViewGroup viewGroup, Continuation continuation) {
        super(2, continuation);
        this.view = previewView;
        this.group = viewGroup;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreviewSetupLambda previewSetupCallbackLambda = new PreviewSetupLambda(this.view, this.group, continuation);
        previewSetupCallbackLambda.value = obj;
        return previewSetupCallbackLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke does not suspend: invokeSuspend returns Unit without waiting, so all setup is
        // done before invoke returns.
        PreviewSetupLambda previewSetupCallbackLambda = (PreviewSetupLambda) create((CameraControllerConfig) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        previewSetupCallbackLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.checkFailure(obj);
        CameraControllerConfig setupConfig = (CameraControllerConfig) this.value;
        PreviewView previewView = this.view;
        setupConfig.setPreviewView(previewView);
        ViewGroup viewGroup = this.group;

        // An analyzer already registered on the controller is reused; a new one is made only when
        // none is found.
        DetectorImageAnalyzer detectorImageAnalyzer = (DetectorImageAnalyzer) setupConfig.cameraXController.findAnalyzer(DetectorImageAnalyzer.class);
        if (detectorImageAnalyzer == null) {
            detectorImageAnalyzer = new DetectorImageAnalyzer();
        }
        // The analyzer is added to results whether it was found or newly created.
        setupConfig.results.add(detectorImageAnalyzer);
        // A new Detector replaces any earlier one, so running this again rebinds the analyzer to
        // the current group and the analyzer's results.
        detectorImageAnalyzer.detector = new Detector(viewGroup, detectorImageAnalyzer.results);
        return Unit.INSTANCE;
    }
}
