/*
 * Suspending block run with each camera controller config. It adds the image analyzer and the
 * frame-saving analyzer to the config's results list and then, if the fragment's preview view
 * exists, shows or hides that view. When shown, the config gets the view's surface provider and a
 * focus controller, and frame analysis is restarted in the view model's scope. When hidden,
 * analysis jobs in that scope are cancelled.
 */
package app.scan;

import com.h43.scanlib.ui.view.camera.CropablePreviewView;

import app.dispatch6.ResultUtils;

import app.scan5.ViewModelFlowHolder;

import app.scan5.PreviewAnalysisJob;

import app.camera.RgbaImageAnalyzer;

import app.camera.FrameSavingAnalyzer;

import kotlin.Lazy;
import app.core.UnitValue;
import app.coroutines.Resumable;
import app.functions.TwoArgFunction;
import app.lambdas.SuspendingLambda;
import coroutines.CoroutineLauncher;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.JobKt;
import app.scopes.ScopeHolder;
import app.views.PreviewHolder;

import camera.CameraControllerConfig;

import camera.ViewFocusController;

import java.util.ArrayList;

public final class CameraPreviewCollector extends SuspendingLambda implements TwoArgFunction {
   public Object config;
   public final RgbaImageAnalyzer imageAnalyzer;
   public final FrameSavingAnalyzer previewUseCase;
   public final ScanFragment fragment;
   public final boolean previewVisible;

   public CameraPreviewCollector(RgbaImageAnalyzer imageAnalyzer, FrameSavingAnalyzer previewUseCase, ScanFragment fragment, boolean previewVisible, Resumable completion) {
      super(2, completion);
      this.imageAnalyzer = imageAnalyzer;
      this.previewUseCase = previewUseCase;
      this.fragment = fragment;
      this.previewVisible = previewVisible;
   }

   /**
    * Builds a fresh copy for each call that carries the same captured analyzers, fragment and
    * flag. The incoming value is stored as config for invokeSuspend to cast.
    */
   @Override
   public final Resumable create(Object value, Resumable completion) {
      ScanFragment fragment = this.fragment;
      boolean previewVisible = this.previewVisible;
      CameraPreviewCollector collector = new CameraPreviewCollector(this.imageAnalyzer, this.previewUseCase, fragment, previewVisible, completion);
      collector.config = value;
      return collector;
   }

   /**
    * Runs the fresh copy at once with a Unit input, rather than this instance.
    */
   @Override
   public final Object invoke(Object value, Object completion) {
      return ((CameraPreviewCollector)this.create(value, (Resumable)completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure, before anything touches the config.
      ResultUtils.throwIfFailure(result);
      CameraControllerConfig cameraConfig = (CameraControllerConfig)this.config;
      ArrayList results = cameraConfig.results;
      RgbaImageAnalyzer analyzer = this.imageAnalyzer;
      // Both analyzers go in before any view check, so the config receives them even when the
      // binding or preview view is missing.
      results.add(analyzer);
      cameraConfig.results.add(this.previewUseCase);
      ScanFragment owner = this.fragment;
      PreviewHolder holder = owner.binding;
      if (holder != null) {
         CropablePreviewView previewView = (CropablePreviewView)holder.previewView;
         if (previewView != null) {
            boolean visible = this.previewVisible;
            // 0 is VISIBLE and 8 is GONE, so a hidden preview takes no layout space.
            int visibility;
            if (visible) {
               visibility = 0;
            } else {
               visibility = 8;
            }

            previewView.setVisibility(visibility);
            Lazy viewModelLazy = owner.viewModelLazy;
            if (visible) {
               cameraConfig.surfaceProvider = previewView.getSurfaceProvider();
               cameraConfig.cameraController = new ViewFocusController(previewView);
               ViewModelFlowHolder viewModel = (ViewModelFlowHolder)viewModelLazy.getValue();
               viewModel.dispatcher.getClass();
               ScopeHolder scope = viewModel.sharedFlow;
               // Restart frame analysis on the newly bound preview.
               JobKt.cancelChildren(scope.context, (CancellationException) null);
               CoroutineLauncher.launch(scope, null, 0, new PreviewAnalysisJob(analyzer, viewModel, previewView, null), 3);
            } else {
               ViewModelFlowHolder viewModel = (ViewModelFlowHolder)viewModelLazy.getValue();
               viewModel.dispatcher.getClass();
               // The hidden path cancels the same scope's children without launching a
               // replacement, so no analysis job started here keeps running on a hidden preview.
               JobKt.cancelChildren(viewModel.sharedFlow.context, (CancellationException) null);
            }
         }
      }

      return UnitValue.INSTANCE;
   }
}
