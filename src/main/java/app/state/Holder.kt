package app.state

import android.app.Application
import app.viewmodel.ForceUpdateViewModel

/**
 * Builds the force-update screen's view model. This build installs its updates from a downloaded
 * APK, so the view model watches that download.
 */
class Holder : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ForceUpdateViewModel(p1 as Application, true)
}
