package app.viewmodel

import app.messaging.MessageV2
import app.events.DownloadState

/**
 * One stored message of the conversation with its attachment's download state (ProcessStateLambda
 * makes it for each message of messageHandleFlow; null when the message has no attachment). The
 * conversation timeline reads it as [event] and [downloadState].
 */
data class MessageAttachmentDownload(
    val event: MessageV2,
    val downloadState: DownloadState?,
)

/** buildTimeline's name for an entry of the messages flow (TimelineBuildCoroutine, values[1]). */
typealias TimelineMessage = MessageAttachmentDownload
