package attachments

/** The kinds of file a message may carry (MessageDoctorViewModel.attachFile checks a file against all). */
typealias AttachmentType = app.data.AttachmentFileType
