package app.scan6

import app.tutorial2.BaseTutorialStep
import app.tutorial2.IndexedStatus

/**
 * The photo scene as its [ScanSession] sees it (PhotoCameraFragment, ScanResultFragment): the
 * session hands it the step status, a message to show in a dialog, and shows or hides the controls.
 */
interface ScanFlowContract {
    fun onStatusChanged(status: BaseTutorialStep, flag: Boolean)

    fun showMessage(message: IndexedStatus?)

    fun showControls()

    fun hideControls()
}
