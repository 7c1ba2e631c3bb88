package app.session

/** The scan session's detection settings (ScanPresenter's name for it). */
typealias SessionState = state.ScanStateStore
