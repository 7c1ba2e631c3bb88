package app.flow2

import androidx.lifecycle.Observer
import app.di.Controller
import app.di.MainTab
import app.home.JournalFragment
import app.model.PatientIdentity
import com.h43.jalrarix.ui.home.HomeActivity

/**
 * Presenter of the patient's journal (JournalFragment), built by the presentation module
 * (TimelineFactory kind 14) for the fragment and the patient it shows. The screen's data comes
 * from its view model; the presenter answers the cells and the spinner.
 */
class JournalPresenter(
    @JvmField val scope: JournalFragment,
    @JvmField val patientIdentity: PatientIdentity,
) : Controller {

    /** The monitoring period of the patient's profile in days; 7 until the profile gives one. */
    @JvmField
    var periodDays: Int = 7

    /** Set once the profile's period differed from the one known before. */
    @JvmField
    var periodChanged: Boolean = false

    // Like BasePresenter's, reset and stop have nothing to do here.
    override fun reset() {}

    /** Every new state of the journal's view model ends a pull-to-refresh. */
    override fun start() {
        scope.viewModel.stateLiveData.observe(scope.viewLifecycleOwner, Observer<Any?> { scope.setRefreshing(false) })
    }

    override fun stop() {}

    /** The next-appointment cell shows the appointments tab of the home screen. */
    override fun onAppointmentClicked() {
        (scope.activity as? HomeActivity)?.selectPage(MainTab.Appointment)
    }

    /** The bottom sheet's secondary button hides the sheet. */
    override fun dismissSheet() {
        scope.setSheetVisible(false)
    }

    override fun setRefreshing(refreshing: Boolean) {
        scope.setRefreshing(refreshing)
    }
}
