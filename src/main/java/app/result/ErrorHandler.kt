package app.result

/** The message screen's name for Outcomes (handle = ifFailed). */
typealias ErrorHandler = Outcomes
