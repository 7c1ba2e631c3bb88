package com.h43.jalrarix.ui.attachmentdetail

import android.app.Activity
import android.media.MediaMetadataRetriever
import androidx.lifecycle.ViewModelProvider
import app.di.KodeinViewModelFactory
import java.io.File
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.AttachmentFileType
import app.data.AudioProgressDuration
import app.events.AttachmentPreview
import app.events.SelectionState
import app.message.ui.VideoPlayerView
import app.storage.UploadStatus
import app.sync.MessageV2Repository
import app.viewmodel.MessageAttachmentSendViewModel
import app.viewmodel.loadingState
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui_kit.AudioController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.widgets.AudioButtonState
import ui.widgets.AudioControllerListener
import ui.widgets.AudioLoadingState
import ui.widgets.PlayButtonState

/*
 * What the attachment send screen (MessageAttachmentSendActivity) asks of its view model, built on
 * what MessageAttachmentSendViewModel holds: the file and the patient (messageId) it goes to, the
 * player state (sending: null before the player is ready, then whether it plays; result: the saved
 * position and duration) and the send state (sendInProgress, composerText).
 */

/**
 * Sends the attachment with [text] (blank: the file alone). A null text leaves without sending:
 * the screen closes (SelectionState.SECOND, as the progress dialog's events name it).
 */
suspend fun MessageAttachmentSendViewModel.sendMessage(text: String?) {
    if (text == null) {
        postEvent(SelectionState.SECOND)
    } else {
        send(text)
    }
}

/**
 * The file and [message] go to the patient's conversation through MessageV2Repository.uploadMessage,
 * the upload progress (percent) to [MessageAttachmentSendViewModel.progress]. FOURTH is the sent
 * message (its file then removed: loadingState), THIRD a failed one (the screen closes on either, [onSendEvent]); a session that ended or
 * a backend in maintenance is told to the screen as the other connected calls do.
 */
suspend fun MessageAttachmentSendViewModel.send(message: String) {
    val session = currentSession() ?: return
    val messages: MessageV2Repository = kodein.instance()
    (sendInProgress as MutableStateFlow<Boolean>).value = true
    val status = try {
        messages.uploadMessage(session, messageId, message.ifBlank { null }, file.path) { percent -> progress.postValue(percent) }
    } finally {
        (sendInProgress as MutableStateFlow<Boolean>).value = false
    }
    when (status) {
        UploadStatus.Success -> {
            (composerText as MutableStateFlow<String?>).value = ""
            loadingState(this)
        }
        UploadStatus.Logout -> onDisconnected()
        UploadStatus.Maintenance -> onAccessRevoked()
        else -> postEvent(SelectionState.THIRD)
    }
}

/**
 * The send view model as Kodein binds it (ObjectFactory kind 5): the account the messages screen
 * put in the intent (IntentExtras), the patient and the picked file (EXTRA_PATIENT_ID, EXTRA_FILE_PATH).
 */
fun MessageAttachmentSendActivity.sendViewModelFactory(): ViewModelProvider.Factory = KodeinViewModelFactory(application,
    Pair(maintenanceId, Pair(intent.getIntExtra("EXTRA_PATIENT_ID", -1), File(intent.getStringExtra("EXTRA_FILE_PATH")!!))))

/** A sent attachment closes the screen with RESULT_OK, so the messages screen reloads its thread. */
fun MessageAttachmentSendActivity.onSendEvent(event: Any) {
    if (event == SelectionState.FOURTH) setResult(Activity.RESULT_OK)
    finish()
}

/** The composer's send button: the attachment goes with the typed text. */
fun MessageAttachmentSendViewModel.onSendClicked(text: String) {
    viewModelScope.launch { sendMessage(text) }
}

/** The screen's own send button: the attachment goes without text. */
fun MessageAttachmentSendViewModel.onButtonClicked() {
    viewModelScope.launch { sendMessage("") }
}

/** The send button is enabled while no send runs. */
val MessageAttachmentSendViewModel.uiState: LiveData<Boolean>
    get() = (sendInProgress as Flow<Boolean>).map { !it }.asLiveData()

/** True while a send runs: the composer is disabled meanwhile. */
val MessageAttachmentSendViewModel.baseEvents: LiveData<Boolean>
    get() = (sendInProgress as Flow<Boolean>).asLiveData()

/** The text the composer is to show (emptied once the message is sent). */
val MessageAttachmentSendViewModel.contentFlow: Flow<String>
    get() = (composerText as Flow<String?>).filterNotNull()

/**
 * The attachment's kind, read from the file name's extension (AttachmentFileType.extensions), is
 * kept as its preview in [MessageAttachmentSendViewModel.progressEvents] (it replays the last one).
 */
suspend fun MessageAttachmentSendViewModel.loadAttachment() {
    val extension = file.extension.lowercase()
    val type = AttachmentFileType.entries.firstOrNull { extension in it.extensions } ?: return
    @Suppress("UNCHECKED_CAST")
    (progressEvents as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).emit(AttachmentPreview(type, file.path, file))
}

/**
 * An audio or video attachment: its duration is read from the file and kept, with the position at
 * its start, in [MessageAttachmentSendViewModel.result].
 */
suspend fun MessageAttachmentSendViewModel.observeAudio() {
    val durationMs = withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    } ?: return
    @Suppress("UNCHECKED_CAST")
    (result as MutableStateFlow<Any?>).value = AudioProgressDuration(0, durationMs)
}

/** Play is asked for: the player state becomes playing. */
@Suppress("UNCHECKED_CAST")
suspend fun MessageAttachmentSendViewModel.playVideo() {
    (sending as MutableStateFlow<Any?>).value = true
}

/**
 * The audio controller's events: a click on the button while it plays pauses, any other button
 * click plays; a seek keeps the new position (AudioProgressDuration); the loading spinner has
 * nothing to cancel, the file being local.
 */
@Suppress("UNCHECKED_CAST")
fun MessageAttachmentSendViewModel.onAudioEvent(event: Any) {
    when (event) {
        PlayButtonState -> (sending as MutableStateFlow<Any?>).value = false
        is AudioButtonState -> viewModelScope.launch { playVideo() }
        is AudioProgressDuration -> (result as MutableStateFlow<Any?>).value = event
    }
}

/** The player has prepared the attachment: it is ready and not playing. */
fun MessageAttachmentSendViewModel.onPlayerReady() {
    clearSending()
}

/**
 * The controller's clicks and seeks as single events for [handler]: the button's state, the loading
 * state, or the seek as an AudioProgressDuration (position and duration).
 */
fun AudioController.setAudioControllerListener(handler: (Any) -> Unit) {
    audioControllerListener = object : AudioControllerListener {
        override fun onAudioButtonStateClick(state: AudioButtonState) = handler(state)

        override fun onAudioLoadingStateClick(state: AudioLoadingState) = handler(state)

        override fun onSeekTo(positionMs: Int, durationMs: Int) = handler(AudioProgressDuration(positionMs, durationMs))
    }
}
