/*
 * Presents the practice screen: on each patient update it records whether monitoring is still a
 * simulation and fills the title, address and phone, hiding rows whose value is null or blank. It
 * also launches a prescan once the patient's scan is ready. Both paths cast the view to
 * PracticeActivity.
 */
package app.flow2

import android.view.View
import app.di.Refreshable
import app.model.Patient
import app.model.PatientIdentity
import app.prescan.PrescanLauncher
import app.storage.StorageConfig
import app.sync.ScanStore
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui.practice.PracticeActivity
import kotlinx.coroutines.flow.firstOrNull
import presentation.ConnectedPatientPresenter

class PracticeScreen(
    val view: Refreshable,
    identity: PatientIdentity,
) : ConnectedPatientPresenter(view, identity) {
    val practiceInteractor: ScanStore = kodein.instance()
    val prescanService: StorageConfig = kodein.instance()

    /**
     * Suspends until the scan flow emits a ready scan; if the flow ends without one, firstOrNull
     * gives null and nothing launches.
     */
    suspend fun showPrescanDialogIfNeeded() {
        val state = practiceInteractor.observeScan(patientIdentity).firstOrNull { scan ->
            scan?.isReady == true
        }
        if (state != null) {
            val context = view as PracticeActivity
            PrescanLauncher.start(context, context.patientIdentity, false, true, true)
        }
    }


    /**
     * Whether the patient's monitoring is set up but has not gone live yet (a simulation); kept
     * from the last patient update, false until one arrives.
     */
    private var simulation: Boolean = false

    /** Read by the practice screen's buttons at click time. */
    fun getIsSimulation(): Boolean = simulation

    override fun onAction(patient: Patient) {
        super.onAction(patient)
        // Null monitoring counts as not a simulation, so only monitoring that exists and isn't
        // live sets this true.
        simulation = patient.monitoring?.let { !it.isGoLive } ?: false
        val practice = patient.practice ?: return
        val monitoring = patient.monitoring

        val hasMonitoring = monitoring != null
        val activity = view as PracticeActivity
        val binding = activity.binding
        binding.titleText.text = activity.getString(2132019105)


        // Null and blank addresses are treated alike and hide both the text and its label.
        val str = practice.fullAddress.let {
            if (it != null) if (it.isBlank()) null else it else null
        }
        if (str != null) {
            binding.addressText.text = str
        } else {
            binding.addressText.visibility = View.GONE
            binding.addressLabel.visibility = View.GONE
        }
        val str2 = practice.phone.let {
            if (it != null) if (it.isBlank()) null else it else null
        }
        if (str2 != null) {
            binding.phoneText.text = str2
        } else {
            binding.phoneText.visibility = View.GONE
            binding.phoneLabel.visibility = View.GONE
            binding.phoneButton.visibility = View.GONE
        }

        if (!hasMonitoring) {
            binding.callButton.visibility(false)
        }
    }
}
