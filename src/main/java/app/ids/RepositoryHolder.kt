package app.ids

/** The scan session's detection settings (LabelViewModel's name for it). */
typealias RepositoryHolder = state.ScanStateStore
