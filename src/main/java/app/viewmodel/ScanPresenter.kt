package app.viewmodel

import app.storage.FileStore
import com.github.salomonbrys.kodein.instance

/**
 * The attachment send screen's view model under the name its tasks use (loadingState,
 * FileImportTask): its SelectionState events are the ones MessageAttachmentSendActivity shows.
 */
typealias ScanPresenter = MessageAttachmentSendViewModel

/** Where the picked attachment file is kept; the app's one file store. */
val MessageAttachmentSendViewModel.fileStore: FileStore
    get() = kodein.instance()

/**
 * The flow the screen's attachment preview comes through ([MessageAttachmentSendViewModel.progressEvents],
 * which loadAttachment fills), under the name FileImportTask emits to.
 */
@Suppress("UNCHECKED_CAST")
val MessageAttachmentSendViewModel.attachmentPreviews: kotlinx.coroutines.flow.MutableSharedFlow<Any?>
    get() = progressEvents as kotlinx.coroutines.flow.MutableSharedFlow<Any?>
