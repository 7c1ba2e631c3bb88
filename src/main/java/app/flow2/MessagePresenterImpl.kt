/*
 * Presenter for a patient's message screen. It resolves its stores through Kodein, binding the
 * message processor to the patient identity. It keeps audio playback states in a state flow keyed
 * by audio id and derives a screen state flow from the message processor. On start it launches two
 * collectors on the fragment, one binding messages and one observing screen state, each wrapped in
 * a when-created block.
 */
package app.flow2

import app.di.Controllable
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import app.di.Navigable
import app.events.PlaybackStatus
import app.model.PatientIdentity
import app.storage.FileStore
import app.sync.PatientMessagesCoroutine
import app.storage.StorageConfig
import app.sync.AccountManager
import app.sync.FileDownloadScheduler
import app.sync.MessageProcessor
import app.sync.MessagesFlowBlock
import app.sync.ScanStore
import app.ui3.BaseFragment2
import app.ui3.WhenCreatedBlock
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import presentation.ConnectedPatientPresenter

class MessagePresenterImpl(navigator: Navigable, identity: PatientIdentity) : ConnectedPatientPresenter(navigator, identity), Controllable {

    val configRepo = kodein.instance<StorageConfig>()

    val userRepo = kodein.instance<ScanStore>()

    val timeCalculator = kodein.instance<FileStore>()

    val messageRepo = kodein.instance<AccountManager>()

    val scanRepo = kodein.with(identity).instance<MessageProcessor>()

    @JvmField val patientRepo2 = kodein.instance<FileDownloadScheduler>()

    @JvmField val dispatcher = MutableStateFlow(emptyMap<Long, PlaybackStatus>())

    val loadingState = PlaybackStatus(false, null)

    /**
     * transformLatest cancels any attachment transform still running for an earlier emission when
     * a new one arrives, so only the newest message data is carried through.
     */
    val stateFlow = flow(MessagesFlowBlock(scanRepo, null)).transformLatest(MessageAttachmentsTransform(this))

    @JvmField
    var dialogs: Job? = null

    /** The screen this presenter drives (its scope: the message fragment). */
    val view get() = scope

    /** The patient whose messages these are (the key the send and record calls take). */
    val scan get() = patientIdentity

    /** The audio messages' playback states (audio id to PlaybackStatus), under the name the header binding reads. */
    val uiState get() = dispatcher

    /**
     * Returns null when no patient is found. Otherwise it asks the file store for the download
     * size of the patient's backing account in the given mode.
     */
    suspend fun calculateDelay(modeId: String): Long? {
        val item = fetchPatient() ?: return null
        return (timeCalculator as FileStore).getDownloadSize(item.backingAccount, modeId)
    }

    override fun start() {
        super.start()
        val screen = scope as BaseFragment2
        screen.collectFlow { screen.WhenCreatedBlock { MessageBindCoroutine(this@MessagePresenterImpl)() } }
        screen.collectFlow { screen.WhenCreatedBlock { ScreenStateObserver(this@MessagePresenterImpl).observe() } }
    }
}
