package app.domain.user

/**
 * Public status of a scan, in the order of the API's public_status codes 1 to 6 (see
 * PhotosetsFetcher): sent, pending, rejected, expired, validated, cancelled.
 */
enum class ScanStatus {
    Sent,
    Pending,
    Rejected,
    Expired,
    Validated,
    Cancelled,
}
