package app.domain.user

/**
 * An AppError that is not a plain consequence of the network or the backend's answer, so
 * app.auth2.safeCall records it with Crashlytics.
 */
interface ReportableError
