/*
 * Presenter for the message composer. Once onAction delivers a patient, it adjusts the screen for
 * cancel-scan mode and can fill the input from a saved scan comment. It holds the message and
 * session repositories that sendMessage and runMessageAction use, and withView lets those
 * extensions run code on the activity.
 */
package app.flow2

import app.di.Scopeable
import app.model.Patient
import app.model.PatientIdentity
import app.storage.ScanRecord
import app.storage.StorageConfig
import app.ui3.BaseActivity2
import com.h43.jalrarix.ui_kit.setLabel
import com.h43.jalrarix.ui_kit.setSubtitle
import app.sync.ScanStore
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.message.MessageComposerActivity
import com.github.salomonbrys.kodein.instance
import presentation.ConnectedPatientPresenter

class MessageComposerPresenter(val view: Scopeable, args: PatientIdentity, val isReply: Boolean) :
    ConnectedPatientPresenter(view, args) {

    val messageRepository: StorageConfig = kodein.instance()
    val sessionRepository: ScanStore = kodein.instance()

    /**
     * Read only in onAction, and when false the input is never prefilled.
     */
    var shouldLoadDraft: Boolean = false

    /** Runs [block] on the screen (the composer activity). */
    fun withView(block: BaseActivity2.() -> Unit) = (view as BaseActivity2).block()

    /**
     * Calls the base handler first, then adjusts the screen using the patient's registration.
     */
    override fun onAction(patient: Patient) {
        super.onAction(patient)

        val isRegistered = patient.backingAccount.isRegistered()
        val activity = view as MessageComposerActivity
        if (activity.isCancelScan) {
            // canSendOverLimit follows the patient's registration, and the subtitle picks between
            // the two cancel-scan strings on the same flag.
            activity.canSendOverLimit = isRegistered
            activity.binding.appBar.setLabel(activity.getString(R.string.message_composer_cancel_scan))
            activity.binding.appBar.setSubtitle(
                activity.getString(
                    if (isRegistered) {
                        R.string.message_composer_cancel_scan_subtitle_with_last_3
                    } else {
                        R.string.message_composer_cancel_scan_subtitle
                    }
                )
            )
            // Recounts the text already in the input so the counter matches the values just set.
            activity.updateCharCount(activity.binding.input.editableText.length)
        }
        if (shouldLoadDraft) {
            // The status lookup suspends, so it runs in launchWhenStarted. Only a ScanRecord with
            // a non-null patientComment fills the input, and any other status leaves it unchanged.
            activity.launchWhenStarted {
                when (val scanState = sessionRepository.getPlanningStatus(patientIdentity)) {
                    is ScanRecord -> scanState.scan.patientComment?.let {
                        activity.binding.input.apply {
                            setText(it)
                            // Places the cursor after the loaded text.
                            setSelection(it.length)
                        }
                    }
                }
            }
        }
    }
}
