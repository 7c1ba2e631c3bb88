package app.viewmodel

import app.events.DownloadState
import app.messaging.MessageV2
import app.scan4.Event
import java.util.Date

/**
 * One entry of the conversation's timeline: a stored message with the download state of its
 * attachment (ProcessStateLambda builds it for each message, messageHandleFlow combines them into
 * the array that MessageDoctorViewModel's combinedState hands to buildTimeline). The state is null
 * when nothing is known of the download yet.
 */
class MessageAttachmentDownload(
    @JvmField val event: MessageV2,
    @JvmField val downloadState: DownloadState?,
)

/** buildTimeline's name for an entry of the timeline. */
typealias TimelineMessage = MessageAttachmentDownload

// The names buildTimeline reads a message and its event under.

/** The event the message belongs to. */
val MessageV2.scanEvent: Event get() = event

val MessageV2.date: Date get() = creationDate

val MessageV2.text: String? get() = content

/** The attachment's MIME type, the key AttachmentType.findByKey looks up. */
val MessageV2.attachmentKind: String? get() = attachmentMimeType

/**
 * Whether the patient wrote the message (the timeline items' fromPatient): its author is the user
 * the conversation is about.
 */
val MessageV2.isRead: Boolean get() = fromUser.position == onUserId

val Event.eventId: Int get() = id

/** The review status of the event (the timeline items' reviewStatus). */
val Event.origin: Int get() = reviewStatus
