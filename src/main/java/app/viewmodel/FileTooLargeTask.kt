package app.viewmodel

/** A picked file over the 150 MB limit: its copy is removed and the screen is told (attachFile). */
typealias FileTooLargeTask = PendingFileJob
