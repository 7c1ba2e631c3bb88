package viewmodel

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of MessageAttachmentActivity (the pager over a message's attachments):
 * app.viewmodel.ScanDetailViewModel2, built by the presentation module from (patient id, message id).
 */
typealias AttachmentViewModel = app.viewmodel.ScanDetailViewModel2

/** Whether the app bar and footer show over the attachment; starts true, toggled by a tap. */
@Suppress("UNCHECKED_CAST")
val AttachmentViewModel.overlayVisible: MutableStateFlow<Boolean>
    get() = channel as MutableStateFlow<Boolean>

/** overlayVisible as LiveData, read by the attachment pages for their footer. */
val AttachmentViewModel.attachmentUpdates: LiveData<*>
    get() = errorLiveData

/** The author of the message (app.events.AuthorInfo), for the app bar label. */
val AttachmentViewModel.attachments: LiveData<*>
    get() = primaryLiveData

/** The message date as text, for the app bar subtitle. */
val AttachmentViewModel.currentPage: LiveData<*>
    get() = secondaryLiveData

/** The attachment ids of the message, one pager page each. */
val AttachmentViewModel.downloadState: LiveData<*>
    get() = stateLiveData

/** overlayVisible again, for the app bar and status bar mode. */
val AttachmentViewModel.closeEvent: LiveData<*>
    get() = errorLiveData
