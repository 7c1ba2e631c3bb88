package app.attachment.send

/** The attachment page's name for its host screen. */
typealias FragmentContainer = attachments.AttachmentScreen

