package app.home

import app.model.PatientIdentity
import app.status.StatusViewModel
import app.ui3.BindingFragment

/**
 * The appointments screen of a patient (BeforeAfterInfo is the one): the fragment its list's
 * holder (ScanAssistHolder) reaches for the patient and to open the practice, booking and cancel
 * screens.
 */
abstract class AppointmentsFragment : BindingFragment() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    /** The patient whose appointments are listed, from the fragment's arguments. */
    fun getPatient(): PatientIdentity = patientIdentity
}

/** The appointments screen's view model, under the name the cancel confirmation reads it by. */
fun BeforeAfterInfo.viewModel(): StatusViewModel = getViewModel()
