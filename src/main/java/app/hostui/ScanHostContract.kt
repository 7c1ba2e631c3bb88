package app.hostui

import androidx.fragment.app.Fragment
import app.collections.ScanFragment
import app.scanmodel.ScenePresenter
import app.tutorial2.ScanFlowPresenter

/**
 * A stage fragment that hosts scenes (VisualHostFragment): [hostPresenter] is its own stage
 * presenter, [presenter] the scan screen's flow presenter (the parent ScanFragment's), null when the
 * stage is not inside a ScanFragment or the presenter is gone.
 */
interface ScanHostContract {
    val hostPresenter: ScenePresenter?

    val presenter: ScanFlowPresenter?
        get() = ((this as Fragment).parentFragment as? ScanFragment)?.presenter
}
