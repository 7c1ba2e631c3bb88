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
