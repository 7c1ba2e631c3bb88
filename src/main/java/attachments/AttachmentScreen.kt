package attachments

/** The screen that hosts the attachment pages (each AttachmentDetailFragment's container). */
interface AttachmentScreen
