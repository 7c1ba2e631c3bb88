/*
 * Binds the message screen to its patient: it stores the patient record, then fills the app bar,
 * compose field and empty-state text from the fetched patient, and ties the presenter's UI state
 * to the screen's keep-screen-on flag. Header binding is skipped when the patient or the view
 * binding is null, but the state subscription and the first-scan check still run. The casts assume
 * presenter.scope is a MessageFragment.
 */
package app.flow2

import app.util3.asLiveData
import android.view.View
import app.sync.AccountSyncManager as PictureRepositoryImpl
import app.data.flow.MappedFlow
import app.model.DentistType
import app.message.ui.MessageMenuAction as BackClickAction
import app.ui.actions.FocusChangeAction
import app.ui3.LifecycleBlock
import app.ui3.ScreenFragment
import app.ui3.launchInScope
import app.util3.ImageLoader
import com.h43.jalrarix.ui_kit.setLabel
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageFragment
import kotlinx.coroutines.flow.firstOrNull
import storage.storeRecord

class MessageBindCoroutine(private val presenter: MessagePresenterImpl) {

    suspend operator fun invoke() {
        // The header shows the patient's stored record (server data), saved on first use.
        presenter.scanRepo.patientDatabase.storeRecord(presenter.patientIdentity)
        val patient = presenter.fetchPatient()
        if (patient != null) {
            val messageView = presenter.scope
            val patientType = patient.patientType
            val isFollowup = patientType.isFollowUp
            val hasDentist = patientType is DentistType
            val pictures = (presenter.accountSyncManager as PictureRepositoryImpl)
                .observeRecords(presenter.patientIdentity, false)
            val displayName = patient.treatment
            val name = patient.patient
            val showDentist = patient.visibleDentist
            // firstOrNull suspends until the records flow emits once and takes that value, or
            // returns null if the flow completes first; with null the bar falls back to the
            // back-navigation icon.
            val picture = pictures.firstOrNull()

            val fragment = messageView as MessageFragment
            val binding = fragment.binding
            if (binding != null) {
                val input = binding.composeText
                val bar = binding.appBar
                // Non-follow-up patients get a text label: the patient name for DentistType,
                // otherwise a fixed dentist label; the compose field is shown only when
                // visibleDentist is true.
                if (!isFollowup) {
                    if (hasDentist) {
                        bar.setLabel(String.format(fragment.getString(R.string.scan_screen_patient), name))
                    } else {
                        bar.setLabel(fragment.requireContext().getString(R.string.scan_screen_dentist_label))
                    }
                    input.setOnFocusChangeListener(FocusChangeAction(fragment, 0))
                    input.visibility = if (!showDentist) View.GONE else View.VISIBLE
                } else {
                    // Follow-up patients always see the compose field and get an avatar, a back
                    // action and a label formatted with name and treatment.
                    input.visibility = View.VISIBLE
                    if (picture != null) {
                        ImageLoader.load(bar, picture, null)
                    } else {
                        bar.setAvatarResource(R.drawable.ic_back_navigation, false)
                    }
                    bar.setOnBackClicked(BackClickAction(fragment, 4))
                    bar.setLabel(String.format(fragment.requireContext().getString(2132017650), name, displayName))
                }
                binding.emptyText.text = if (isFollowup) {
                    String.format(fragment.requireContext().getString(R.string.scan_screen_dentist), name, displayName)
                } else {
                    fragment.requireContext().getString(2132017692)
                }
            }
        }

        // Errors from the mapped flow go to handler index 0, which passes them to the presenter's
        // onError, and values go to the index 1 handler below, which sets keepScreenOn.
        val liveData = MappedFlow(presenter.uiState, 27).asLiveData(ErrorOrScreenOnHandler(presenter, 0))
        val viewLifecycleOwner = (presenter.scope as ScreenFragment).viewLifecycleOwner
        val screenOnHandler = ErrorOrScreenOnHandler(presenter, 1)
        // Tied to the view lifecycle owner, so updates stop when the fragment's view is destroyed.
        liveData.observe(viewLifecycleOwner, screenOnHandler)

        // A second fetch, independent of the first: a missing patient or scan request, or any
        // progress other than 0, skips the first scan.
        val reloaded = presenter.fetchPatient()
        if (reloaded != null) {
            val scanRequest = reloaded.scanRequest
            if (scanRequest != null && scanRequest.progress == 0) {
                val fragment = presenter.scope as ScreenFragment
                fragment.launchInScope(LifecycleBlock(fragment, FirstScanCoroutine(presenter)))
            }
        }
    }
}
