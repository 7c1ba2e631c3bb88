/*
 * Handles three dialog choices for a ScanFragment's presenter. Kind 0 and any unknown kind release
 * the navigator. Kind 1 reports a cancel and redisplays the current stage. Kind 2 reports a
 * restart and rebuilds the scan from its first step.
 */
package app.collections

import app.dental.ResolvedPosition
import app.dental.RetryClickedEvent
import app.dispatch6.StepBuilder

class ScanDialogLambda(
    private val host: ScanFragment,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Does nothing once the fragment has detached, because onDetach clears the presenter.
        val presenter = host.presenter ?: return
        when (kind) {
            0 -> presenter.navigator.onReleased(null)
            1 -> {
                presenter.navigator.onStatusReceived(RetryClickedEvent("CloseScanDialogCancelClicked"))
                val stage = presenter.currentAction()
                // Redisplays only when currentAction yields a stage for the current index.
                if (stage != null) presenter.showStage(stage)
            }
            2 -> {
                val evt = RetryClickedEvent("CloseScanDialogRestartClicked")
                val scanHost = presenter.navigator
                scanHost.onStatusReceived(evt)
                val scanCopy = presenter._scan
                    ?: throw UninitializedPropertyAccessException("lateinit property _scan has not been initialized")
                // Reviewed items are replaced by their source item; missing ones are dropped.
                val thumbs = ArrayList(scanCopy.steps.mapNotNull { if (it is ResolvedPosition) it.source else it })
                // The same rebuilt list is passed to deleteFiles and then to the navigator before
                // the reduced scan is stored back.
                presenter.deleteFiles(thumbs)
                scanHost.onItemsLoaded(thumbs)
                val current = presenter._scan
                    ?: throw UninitializedPropertyAccessException("lateinit property _scan has not been initialized")
                val reset = current.copy(steps = thumbs)
                presenter._scan = reset
                // The index is reset to the first step and the step list is rebuilt with the flag
                // true (onStart passes false); the first action then runs only if one exists.
                presenter.stageIndex = 0
                presenter.listAct = StepBuilder(22, reset).buildSteps(true)
                if (presenter.currentAction() != null) presenter.runCurrentAction()
            }
            else -> presenter.navigator.onReleased(null)
        }
    }
}
