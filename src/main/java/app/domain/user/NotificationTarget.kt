package app.domain.user

/**
 * The screen a local notification opens.
 */
enum class NotificationTarget {
    PATIENT_LIST,
    SCAN_LIST,
}
