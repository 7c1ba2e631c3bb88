package app.flow2

import android.content.Intent
import app.args.BundleArgs
import app.di.Controller
import app.home.JournalFragment
import app.model.PatientIdentity
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity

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

    // Like BasePresenter's, the lifecycle hooks have nothing to do here.
    override fun reset() {}

    override fun start() {}

    override fun stop() {}

    /** The next-appointment cell opens the booking screen for the patient. */
    override fun onAppointmentClicked() {
        val context = scope.requireContext()
        val intent = Intent(context, AppointmentBookingActivity::class.java)
        BundleArgs.put(intent, patientIdentity)
        context.startActivity(intent)
    }

    /** The bottom sheet's secondary button hides the sheet. */
    override fun dismissSheet() {
        scope.setSheetVisible(false)
    }

    override fun setRefreshing(refreshing: Boolean) {
        scope.setRefreshing(refreshing)
    }
}
