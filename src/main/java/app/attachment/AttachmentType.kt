package app.attachment

/** The kind of file a timeline message carries (TimelineBuildCoroutine reads its code). */
typealias AttachmentType = app.data.AttachmentFileType
