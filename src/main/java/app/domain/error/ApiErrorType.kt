package app.domain.error

/**
 * The kind of a backend error that carries one (app.domain.user.ApiException.info): the backend
 * asks the app to sync the patient's data again before going on (StatusViewModel.handleError
 * starts a sync for both).
 */
enum class ApiErrorType {
    SYNC_REQUIRED,
    RESYNC_REQUIRED,
}
