package app.collections

import app.common.ScanStepsBuilder
import app.dental.RetryClickedEvent
import app.dental.ReviewItem

class ScanDialogLambda(
    private val host: ScanFragment,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Does nothing once onDetach has cleared the presenter.
        val presenter = host.presenter ?: return
        // Kind 1 dismisses the close dialog and re-shows the current stage. Kind 2 restarts the
        // scan. Kind 0 and unknown kinds request closing.
        when (kind) {
            0 -> presenter.onCloseScanRequested()
            1 -> {
                presenter.onViewEvent(RetryClickedEvent(tag = "CloseScanDialogCancelClicked"))
                val stage = presenter.currentAction()
                if (stage != null) presenter.showStage(stage)
            }
            2 -> {
                val evt = RetryClickedEvent(tag = "CloseScanDialogRestartClicked")
                val scanHost = presenter.host
                scanHost.logEvent(evt)
                val scanCopy = presenter._scan
                    ?: throw UninitializedPropertyAccessException("lateinit property _scan has not been initialized")
                // Reviewed items are replaced by their source item; missing ones are dropped.
                val thumbs = scanCopy.panelRefs.mapNotNull { if (it is ReviewItem) it.source else it }
                presenter.deleteFiles(thumbs)
                scanHost.onItemsLoaded(thumbs)
                // Re-read so the copy starts from whatever _scan holds after the calls above.
                val current = presenter._scan
                    ?: throw UninitializedPropertyAccessException("lateinit property _scan has not been initialized")
                val reset = current.copy(panelRefs = thumbs)
                presenter._scan = reset
                // The restart begins again at the first step, with steps rebuilt from the reset
                // scan.
                presenter.currentPipelineIndex = 0
                presenter.activeRouters = ScanStepsBuilder(22, reset).buildSteps(true)
                if (presenter.currentAction() != null) presenter.runCurrentAction()
            }
            else -> presenter.onCloseScanRequested()
        }
    }
}
