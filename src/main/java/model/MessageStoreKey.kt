package model

/** Selects the message store of one attachment of a user (MessageAttachmentFactory kind 0). */
data class MessageStoreKey(val userId: Int, val attachmentId: Int)
