package app.flow2

import agenda.item.DateProvider
import app.events.DownloadState

/**
 * One item of the chat screen's message list (a message or a photoset, MessageProcessor's items)
 * with the download state of the message's attachment: downloading (DownloadingProgress),
 * downloaded (ExportFinished), not started (SELECT_FOLDER), or null for an item without
 * attachment. MapSuspendLambda makes it; MessageItemBuilder reads [message] and [attachment].
 */
class MessageAttachmentDownload(
    @JvmField val message: DateProvider,
    @JvmField val attachment: DownloadState?,
)
