package app.db

/**
 * Each amount has its own currency field, and either one may be null.
 */
data class DBBilling(
    val remainingBalanceDue: Double?,
    val remainingBalanceDueCurrency: String?,
    val currentBalance: Double?,
    val currentBalanceCurrency: String?
)
