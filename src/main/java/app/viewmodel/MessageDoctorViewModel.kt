package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import attachments.AttachmentType
import app.lambda.SwitchLambda
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import common.FileTypeMatcher
import app.util3.asLiveData
import app.sync.UserInfoStoreProvider as AttachmentRepository
import app.sync.EventSyncRepository as DoctorStore
import app.sync.MessageV2Repository as MessageV2Store
import app.sync.FileDownloadScheduler
import app.sync.remote
import app.storage.FileStore
import app.tooth.support.ToothViewActions
import domain.MessageTransform
import flowops.MessagesItemsHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.CombinedMessagesFlow
import messaging.MarkConversationTask
import com.github.salomonbrys.kodein.instance
import app.action2.ActionHandler
import uimodel.MessagingBlocked
import app.events.PlaybackStatus
import uimodel.SendMessageFailed
import java.io.File

class MessageDoctorViewModel(application: Application, patientId: Int, userId: Int) :
    ConnectedViewModel(application, patientId), ActionHandler {

    var currentUrl: String? = null
    var isSyncing = false
    var uploadJob: Job? = null
    @JvmField
    var pendingJob: Job? = null
    /** The conversation's sync timer (MessageDoctorTimer), apart from the video share's [pendingJob]. */
    var timerJob: Job? = null

    @JvmField
    val userId: Int = userId
    val patientId: Int = patientId
    val pendingState2 = PlaybackStatus(false, null)
    /** The playback state of an audio message with none recorded: not playing, no position (buildTimeline). */
    val defaultAudioProgress: PlaybackStatus get() = pendingState2

    val messageRepository: MessageV2Store = kodein.instance()
    val doctorRepository: DoctorStore = kodein.instance()
    val attachmentRepository: AttachmentRepository = kodein.instance()
    val fileStore: FileStore = kodein.instance()
    @JvmField val uploadRepository: FileDownloadScheduler = kodein.instance()
    /** The analytics tracker that the chat's patient card and quick replies report to (MessageDoctorActionLambda). */
    val analytics: ToothViewActions = kodein.instance()

    /**
     * Starts from isSyncing, which is false here. Later assignments to isSyncing do not update
     * this flow.
     */
    val enabledState = MutableStateFlow(isSyncing)
    @JvmField val itemsState = MutableStateFlow(emptyMap<Long, PlaybackStatus>())
    val itemsHolder = MessagesItemsHolder(itemsState, 17)
    val combinedState: CombinedMessagesFlow
    val liveState: androidx.lifecycle.LiveData<*>

    init {
        viewModelScope.launch(block = InitialMessagesTask(this))
        val messages = messageRepository.observeMessages(userId, patientId)
            .transformLatest(MessageTransform(this, 14))
        combinedState = CombinedMessagesFlow(
            arrayOf<Flow<*>>(patientFlow, messages, itemsState, enabledState),
            8,
            TimelineBuildCoroutine(this, patientId)
        )
        liveState = flow(DeleteFileLambda(this, patientId)).asLiveData(SwitchLambda(22, this))
    }

    /** Hands an event to the screen (MessageDoctorEffectHandler; the download callbacks report through it). */
    fun dispatch(event: Any) {
        postEvent(event)
    }

    suspend fun submitMessage() {
        val session = currentSession() ?: return
        val (status, url) = messageRepository.refreshMessages(userId, currentUrl, session)
        // Branches on enum order, so reordering the status constants changes behaviour. Ordinal 1
        // and any unlisted value end up as SendMessageFailed.
        when (status.ordinal) {
            0 -> {
                // Kept for the next send. A null url means the send is still pending, so syncing
                // is flagged and the refresh is told to wait.
                currentUrl = url
                val waiting = url == null
                isSyncing = waiting
                viewModelScope.launch(block = RefreshMessagesTask(this, waiting))
            }
            // Ordinal 2 marks the session as disconnected and posts no event.
            2 -> onDisconnected()
            3 -> {
                onAccessRevoked()
                postEvent(MessagingBlocked)
            }
            else -> postEvent(SendMessageFailed)
        }
    }

    suspend fun markConversationRead() {
        val remote = messageRepository.remote
        withContext(remote.dispatcher, MarkConversationTask(remote, patientId, userId))
        // Cleared after the conversation is marked read, so the next send starts without a URL and
        // the refresh does not wait.
        currentUrl = null
        isSyncing = false
        viewModelScope.launch(block = RefreshMessagesTask(this, false))
    }

    suspend fun downloadAttachment(url: String): Long? {
        // Returns null without downloading when there is no session.
        val session = currentSession() ?: return null
        return fileStore.getDownloadSize(session, url)
    }

    /**
     * Starts the conversation again from its first page (after a sent message, dispatchResult;
     * RefreshContinuation): the paging url is dropped and the messages are fetched anew, as
     * PatientInfoViewModel.reset drops its page tokens before loading.
     */
    fun reset() {
        currentUrl = null
        isSyncing = false
        viewModelScope.launch { submitMessage() }
    }

    fun launchSync() {
        viewModelScope.launch(block = SyncMessagesTask(this))
    }

    /**
     * The next (older) page of the conversation, from the paging url the last page left
     * (EndlessScrollListener, once the list is scrolled to its end).
     */
    fun loadNextPage() {
        viewModelScope.launch { submitMessage() }
    }

    /**
     * The timeline came back as its head item alone (NoneState: more pages to load, none stored)
     * while the list still shows messages (MessageDoctorCollector): the next page is fetched.
     */
    fun onNoneStateReceived() {
        loadNextPage()
    }

    fun attachFile(file: File?) {
        // A null file is ignored.
        if (file != null) {
            // Files above 150 MB are rejected and any running upload is cancelled
            if (file.length() > 150000000L) {
                viewModelScope.launch(block = FileTooLargeTask(this, file))
                // Any upload already running is cancelled too, even though the new file never
                // starts uploading.
                uploadJob?.cancel()
            } else {
                // The type check runs only for files within the size limit. Unsupported types are
                // reported and never uploaded.
                if (!FileTypeMatcher.matchesAny(file, AttachmentType.entries.toList())) {
                    viewModelScope.launch(block = UnsupportedFileTask(this, file))
                } else {
                    viewModelScope.launch(block = UploadAttachmentTask(this, file))
                }
            }
        }
    }

    /**
     * The conversation from its first page, in the caller's coroutine (RefreshSuspend): the paging
     * url is dropped and the messages are fetched anew, as [reset] does in a coroutine of its own.
     */
    suspend fun resetSync() {
        currentUrl = null
        isSyncing = false
        submitMessage()
    }

    /**
     * The size of the attachment at [key] (its url), under the name its decompiled continuation
     * (Java) calls [downloadAttachment] by; null without a session.
     */
    suspend fun countMessages(key: String): Long? = downloadAttachment(key)

    companion object {
        /** The form the decompiled continuation (Java) resumes [resetSync] in. */
        @JvmStatic
        suspend fun resetSync(viewModel: MessageDoctorViewModel) = viewModel.resetSync()

        /**
         * The form the decompiled continuation (Java) resumes the conversation's sync in: the
         * messages are fetched from the paging url ([submitMessage], as loadNextPage runs it).
         */
        @JvmStatic
        suspend fun syncMessages(viewModel: MessageDoctorViewModel) = viewModel.submitMessage()
    }
}
