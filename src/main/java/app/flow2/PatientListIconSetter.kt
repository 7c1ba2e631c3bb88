/*
 * Suspend block that passes the patient, which may be null, and the ic_profile drawable to
 * setScanLabelIfExists2 on both the patient cell and the app bar of the
 * GuardianPatientListActivity that is the presenter's view.
 */
package app.flow2

import app.ext.setScanLabelIfExists2
import app.model.PatientSummary
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.PatientCheckerCell
import kotlinx.coroutines.CoroutineScope

class PatientListIconSetter(
    private val presenter: GuardianPatientListPresenter,
    private val patient: PatientSummary?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = presenter.view as GuardianPatientListActivity
        (activity.binding.patientCell as PatientCheckerCell).setScanLabelIfExists2(patient,
            R.drawable.ic_profile)
        (activity.binding.appBar as AppBar).setScanLabelIfExists2(patient,
            R.drawable.ic_profile)
    }
}
