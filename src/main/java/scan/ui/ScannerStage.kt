package scan.ui

import app.tutorial2.ScanExecutable
import app.tutorial2.ScanListener

/**
 * A scanner stage as its scenes reach it: [getHostCallbacks] is the scan flow of the screen it is
 * shown in, [viewPresenter] its own stage presenter (as ScanHostContract gives them for the scene
 * stages).
 */
interface ScannerStage {
    fun getHostCallbacks(): ScanExecutable?

    val viewPresenter: ScanListener?
}

/** The scan flow of the scan screen, null before attach and after detach. */
val scan.action.ActionFragment.scanExecutable: ScanExecutable?
    get() = presenter
