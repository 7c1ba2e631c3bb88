package app.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.action2.ActionHandler
import app.data.AttachmentFileType
import app.data.AudioProgressDuration
import app.events.OverlayDisplay as AttachmentInfoStateWrapper
import app.events.AttachmentPreview
import app.events.ShowVideo2
import app.events.Capture
import app.events.PreviewUri
import app.events.ShowWarningMeteredConnection
import app.flow2.ActionDispatcher
import app.model.Patient3
import app.network.NetworkStatus
import app.sync.FileDownloadScheduler as AttachmentFileRepository
import app.storage.TempDownloadStore
import app.util3.TraceUtils.guessFileName
import app.storage.copyFile
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File

class AttachmentDetailViewModel(
    application: Application,
    authPresType: Int,
    private val maxSize: Int,
    private val lastUpdated: Long,
) : ConnectedViewModel(
    application,
    authPresType
), ActionHandler {

    /**
     * Lazy because attachmentInfoState is declared further down; an eager initializer would read
     * it before it is set.
     */
    val staticFlow by lazy {
        attachmentInfoState.map { info -> authPresType to info }
    }

    /**
     * Lazy for the same reason: attachmentInfoState and fileFlow are initialized after this
     * property.
     */
    val attachmentDetail by lazy {
        combine(attachmentInfoState, fileFlow) { info, file -> info to file }
    }

    internal val attachmentRepository: AttachmentFileRepository = instance()
    internal val fileStore: TempDownloadStore = instance()
    private val networkStatus: NetworkStatus = instance()

    var attachmentId: String? = null
    var fileName: String? = null
    var fileType: String? = null
    var pendingWork: Job? = null

    val attachmentInfoState = MutableStateFlow(AttachmentInfoStateWrapper(null, null, null))
    /**
     * replay = 1 lets a collector that subscribes late still receive the last preview.
     */
    val eventFlow = MutableSharedFlow<AttachmentPreview>(replay = 1)

    private val downloadProgressState = MutableStateFlow<Int?>(null)
    val downloadProgress: StateFlow<Int?> = downloadProgressState

    /**
     * The download progress as the download callbacks set it (ActionDispatcher kind 1): a percent
     * while running, 0 on a restart, null once done or failed.
     */
    @JvmField
    val selectedIndex: MutableStateFlow<Int?> = downloadProgressState

    /** The job of the last clear or reload the screen started (AttachmentActions). */
    var job: Job? = null

    // The attachment file currently known for this screen, cached or downloaded
    internal val fileFlow = MutableStateFlow<File?>(null)
    private val isBusy = MutableStateFlow(false)

    /** The audio player's state (an AudioEvent) from the download's progress, the file and isBusy: FileStatusLambda. */
    @Suppress("UNCHECKED_CAST")
    val combinedState = combine(downloadProgress, fileFlow, isBusy, FileStatusLambda(4, null) as suspend (Int?, File?, Boolean) -> Any)

    val audioProgress = MutableStateFlow(AudioProgressDuration(null, null))

    init {
        viewModelScope.launch {
            if (authPresType != 0) loadAttachmentDetail()
            selectPageMessage()
        }
    }

    /**
     * The page's message (the fragment's EXTRA_MESSAGE_ID, kept as lastUpdated; maxSize is its
     * EXTRA_PATIENT_ID) selects the attachment shown, read where the pager's app bar reads it
     * (LoadNotificationDetailLambda): message_v2 for a registered account, else the patient's
     * stored messages.
     */
    private suspend fun selectPageMessage() {
        val account = fetchRecords() ?: return
        val messages: app.account.MessageLocalRepository = instance()
        if (account.isRegistered) {
            AttachmentSyncContinuation(messages.findMessageV2(accountId, lastUpdated.toInt()), this)()
        } else {
            val persistenceId = remoteSource.fetchPatient(app.model.PatientIdentity(maxSize, accountId))?.persistenceId ?: return
            ContactSyncContinuation(app.account.MessageByIdLoader(messages, persistenceId, lastUpdated).loadMessage(), this)()
        }
    }

    // Reports the download progress to the UI
    private val downloadCallback: (Int) -> Unit = { progress ->
        downloadProgressState.value = progress
    }

    /** Hands an event to the screen (the download callbacks report through it). */
    fun dispatch(event: Any) {
        postEvent(event)
    }

    suspend fun loadAttachmentDetail() {
        downloadProgressState.value = null
        val patient = fetchRecords()
        // Local copy of the mutable property so the null check below smart-casts.
        val attachmentId = attachmentId
        if (patient != null && attachmentId != null) {
            attachmentRepository.downloadFile(
                patient,
                attachmentId,
                showSnack = true,
                ActionDispatcher(this, 1)
            )
        }
    }

    suspend fun openAttachment(patient: Patient3, attachmentId: String) {
        postEvent(Capture.Document)
        // A known file is shown at once and no download is started.
        getCachedFile(patient, attachmentId)?.let {
            postEvent(ShowVideo2(Uri.fromFile(it)))
            return
        }
        // With force = true the repository gets false as its third argument; if no file comes
        // back, the take-photo event is posted instead.
        fetchFile(
            patient,
            attachmentId,
            force = true
        )?.let { postEvent(ShowVideo2(Uri.fromFile(it))) } ?: postEvent(Capture.Photo)
    }

    suspend fun showOrDownload(patient: Patient3, attachmentId: String) {
        getCachedFile(patient, attachmentId)?.let {
            shareFileUri(it)
        }.takeIf { it == null }?.let {
            if (!networkStatus.validatedState()){
                postEvent(
                    ShowWarningMeteredConnection(
                        fileName,
                        fileType
                    )
                )
            } else {
                openFileIfDownloaded(patient, attachmentId)
            }
        }
    }

    /**
     * The page's button (ClickListener): hands the attachment out to another app, downloading it
     * first when it is not on the device (showOrDownload). Without a patient or an attachment id
     * nothing happens.
     */
    suspend fun performAction() {
        val patient = fetchRecords() ?: return
        val attachmentId = attachmentId ?: return
        showOrDownload(patient, attachmentId)
    }

    suspend fun openFileIfDownloaded(patient: Patient3, attachmentId: String) {
        fetchFile(patient, attachmentId, force = false)?.let {
            shareFileUri(it)
        }
    }

    suspend fun fetchFile(patient: Patient3, attachmentId: String, force: Boolean): File? {
        val file = attachmentRepository.getOrDownloadFile(
            patient,
            attachmentId,
            !force,
            ActionDispatcher(this, 1)
        )
        // Only a non-null result replaces the known file, so a failed fetch keeps the previous
        // one.
        file?.let {
            fileFlow.value = file
        }
        return file
    }

    @JvmName("getCachedFile")
    internal suspend fun getCachedFile(patient: Patient3, attachmentId: String): File? {
        // The file already held in memory wins over a store lookup.
        fileFlow.value?.let { return it }
        val file = attachmentRepository.downloadStore.getFile(patient, attachmentId)
        // Stored even when null, which clears the known file.
        fileFlow.value = file
        return file
    }

    suspend fun shareFileUri(file: File) {
        // The file handed out is the copy made by fileStore, not the original.
        postEvent(PreviewUri(fileStore.copyFile(file)))
    }

    suspend fun emitDetail(attachmentId: String?, type: AttachmentFileType?) {
        attachmentId ?: return
        type ?: return
        val patient = fetchRecords()
        eventFlow.emit(AttachmentPreview(
            type,
            url = attachmentId,
            file = patient?.let {
                getCachedFile(
                    it,
                    attachmentId
                )
            }
        ))
    }

    suspend fun onAttachmentSelected(attachmentId: String?, created: String?, att: AttachmentFileType?) {
        // On a null id this returns before assigning, so the previous id is kept.
        this.attachmentId = attachmentId ?: return
        // Reached with attachmentId already updated, so a null type leaves the new id without
        // info.
        att ?: return
        fileName = guessFileName(attachmentId, att.extension)
        reloadInfo(created, this.attachmentId, fileName)
        this.emitDetail(attachmentId, att)
    }

    suspend fun reloadInfo(created: String?, attachmentId: String?, title: String?) {
        title ?: return
        // Title is shown before the id and patient checks, so it appears even if loading stops
        // below.
        attachmentInfoState.value = AttachmentInfoStateWrapper(created, title, null)
        attachmentId ?: return
        val patient = fetchRecords() ?: return
        // Launched so this function returns without waiting for the file.
        viewModelScope.launch {
            openAttachment(patient, attachmentId)
        }
    }

    /** [reloadInfo] under the name its decompiled continuation (Java) calls it by. */
    suspend fun refreshAttachment(created: String?, attachmentId: String?, title: String?) =
        reloadInfo(created, attachmentId, title)

    companion object {
        /** The forms the decompiled continuations (Java) resume these steps in. */
        @JvmStatic
        suspend fun openAttachment(viewModel: AttachmentDetailViewModel, patient: Patient3, attachmentId: String) =
            viewModel.openAttachment(patient, attachmentId)

        @JvmStatic
        suspend fun loadAttachmentDetail(viewModel: AttachmentDetailViewModel) = viewModel.loadAttachmentDetail()

        @JvmStatic
        suspend fun showOrDownload(viewModel: AttachmentDetailViewModel, patient: Patient3, attachmentId: String) =
            viewModel.showOrDownload(patient, attachmentId)
    }
}
