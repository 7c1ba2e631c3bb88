/*
 * Pairs a message with the download state of its attachment, which may be null, and compares pairs
 * by both values.
 */
package app.viewmodel

import app.messaging.MessageV2
import app.events.DownloadState

class MessageAndAttachmentDownload(
    val message: MessageV2,
    val attachment: DownloadState?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MessageAndAttachmentDownload) {
            return false
        }

        if (message != other.message) {
            return false
        }

        return attachment == other.attachment
    }

    override fun hashCode(): Int {
        // A null attachment hashes as 0, so pairs that are equal by equals always share a hash.
        return message.hashCode() * 31 + (attachment?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MessageAndAttachmentDownload(message=$message, attachment=$attachment)"
    }
}
