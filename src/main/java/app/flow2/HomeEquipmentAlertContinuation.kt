/*
 * Shows a priority dialog on the home activity, listing a HomeMarker for each of the account's
 * Journal flags whose version is one of six known strings.
 */
package app.flow2

import app.action.DispatchLambda
import app.domain.user.Journal
import app.home.HomeMarker
import binding.PriorityDialogBinding
import com.h43.jalrarix.ui.home.HomeActivity
import app.util3.Dialogs

class HomeEquipmentAlertContinuation(private val presenter: HomePresenter) {
    suspend fun run() {
        val journals = presenter.accountManager.getFlags(presenter.accountRef.id).filterIsInstance<Journal>()

        val activity = presenter.view as HomeActivity

        // One marker for each journal of a known version
        val markers =
                journals.mapNotNull {
                    when (it.version) {
                        "6.0.4" -> HomeMarker.MARKER_604
                        "6.2.1" -> HomeMarker.MARKER_621
                        "7.3.0" -> HomeMarker.MARKER_730
                        "7.8.0" -> HomeMarker.MARKER_780
                        "5.17.0" -> HomeMarker.MARKER_5170
                        "7.27.0" -> HomeMarker.MARKER_7270
                        else -> null
                    }
                }.takeIf { it.isNotEmpty() }
        // Unknown versions are dropped, so versions "6.0.4" and "9.9.9" give [MARKER_604]. With no
        // match, takeIf yields null and no dialog appears. The dispatch action still receives
        // every journal, matched or not.
        markers?.let { cleared ->
            Dialogs.showPriorityDialog(PriorityDialogBinding.inflate(activity.layoutInflater), activity, cleared, DispatchLambda(activity, 24, journals))
        }
    }

}
