package app.monitor.tracking

import app.scan5.ScanPresenter

/**
 * What the aligner controller runs once one of its sounds has played (TutorialController.playInput's
 * onComplete). Kind 0, after the step-completed sound (TargetsPlacedAction): every target of the
 * step is taken, so the presenter goes on as after a video step (onResumed): its measure loop saves
 * the step's files and shows the next step.
 */
internal class ViewActionDispatcherCallback(
    private val controller: AlignerController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (controller.scope.target as ScanPresenter).onResumed()
        }
    }
}
