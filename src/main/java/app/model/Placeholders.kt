package app.model

/** The patient list's rows as the list diff names them: the retry button and the progress row. */
typealias EmptyPlaceholder = ActionItem
typealias LoadingPlaceholder = ProgressItem
