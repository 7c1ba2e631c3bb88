/*
 * Coroutine body that starts image analysis for a ScanPresenter and completes without suspending.
 * It builds an RgbaImageAnalyzer from the presenter's context and session state, then restarts the
 * result view model's state collection around that analyzer. The analyzer is returned as the
 * coroutine's result.
 */
package app.scan5;

import app.camera.RgbaImageAnalyzer;

import app.dispatch6.ResultUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineLauncher;

public final class ScanLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

	public final ScanPresenter viewModel;

	public ScanLaunchCoroutine(ScanPresenter viewModel, final Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override public final Continuation create(Object value, Continuation continuation) {
		return new ScanLaunchCoroutine(viewModel, continuation);
	}

	@Override public final Object invoke(Object obj, Object con) {
		// Each call builds a fresh coroutine through create and runs it with Unit as its first
		// resume value.
		return ((ScanLaunchCoroutine) create(obj, (Continuation) con)).invokeSuspend(Unit.INSTANCE);
	}

	@Override public final Object invokeSuspend(Object obj) {
		ResultUtils.throwOnFailure(obj);

		var viewModel = this.viewModel;

		var image = new RgbaImageAnalyzer(viewModel.context, viewModel.sessionState);

		LabelViewModel labelViewModel = viewModel.resultState;

		var job = labelViewModel.job;
		// Cancelling the earlier job first keeps this path from leaving two StateCollectJobs
		// running against the same LabelViewModel.
		if (job != null) {
			job.cancel(null);
		}

		var stateCollectJob = new StateCollectJob(image, labelViewModel, null);
		// The new job is stored back on the view model so that the next launch can find it and
		// cancel it.
		labelViewModel.job = CoroutineLauncher.launch(
				labelViewModel.scope,
				null,
				0,
				stateCollectJob,
				3
		);

		return image;
	}
}
