package attachments

/** The observer functions of MessageAttachmentActivity (kind 0 author, 1 subtitle, 2 pages, else overlay). */
typealias AttachmentCallbacks = app.attachment.send.ActivityUiUpdater
