package app.milestone

/** The chosen teeth preview mode as the scan host receives it (StateMappingJob reads its kind). */
typealias ResultBaseTop = app.transfer.TransferLog
