package app.flow2

import androidx.recyclerview.widget.RecyclerView
import app.message.ui.ContentAdapter
import app.message.ui.MessageScreenBinding
import app.model.Patient
import app.storage.StepState
import app.sync.AccountSyncManager
import com.h43.jalrarix.ui.message.MessageFragment
import kotlin.jvm.internal.Ref

/**
 * The inputs of the patient's message list as ScreenStateObserver last combined them: the
 * messages with their attachments' download states (MessagePresenterImpl.stateFlow), the
 * patient's scan state and the patient. An empty state shows nothing.
 */
data class ScanFragmentState(
    val items: Array<*>? = null,
    val settings: StepState? = null,
    val patient: Patient? = null,
)

/**
 * ScreenStateObserver's combine step: the message items (the receiver, as stateFlow emits them)
 * with the scan state and the patient, as the change to apply to the screen's state.
 */
internal fun Any?.combineWith(settings: StepState?, patient: Patient?): (ScanFragmentState) -> ScanFragmentState {
    val items = this as Array<*>?
    return { state -> state.copy(items = items, settings = settings, patient = patient) }
}

/**
 * Shows a combined state: the list entries are built (MessageItemBuilder, with the audio playback
 * states as they are now) and handed to the screen (MessageListRefresher). Without a patient the
 * screen is left as it is. needsRefresh marks the messages read once, on the first list shown.
 */
internal suspend fun MessagePresenterImpl.update(state: ScanFragmentState, needsRefresh: Ref.BooleanRef) {
    val rawItems = state.items.orEmpty().filterIsInstance<MessageAttachmentDownload>().toTypedArray()
    val (patient, items) = MessageItemBuilder(this).build(rawItems, dispatcher.value, state.settings, state.patient)
    if (patient != null && items != null) {
        MessageListRefresher(this, patient, items, needsRefresh).refresh()
    }
}

// The presenter and screen members under the names MessageListRefresher reads.

/** The screen the presenter drives (the message fragment). */
internal val MessagePresenterImpl.host get() = scope

/** Where the patient's record is updated (the presenter's AccountSyncManager). */
internal val MessagePresenterImpl.repository get() = accountSyncManager as AccountSyncManager

/** The patient whose messages these are. */
internal val MessagePresenterImpl.record get() = patientIdentity

/** The empty-list views of the message screen. */
internal val MessageScreenBinding.group get() = emptyGroup

/** The message list's adapter, as the fragment set it on its list. */
internal val MessageFragment.adapter: ContentAdapter
    get() = (binding!!.recyclerView as RecyclerView).adapter as ContentAdapter
