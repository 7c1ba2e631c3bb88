/*
 * Nullable remaining and current balances, each a Double with its own currency String.
 */
package app.db

data class DBBilling(
    @JvmField val remainingBalanceDue: Double?,
    @JvmField val remainingBalanceDueCurrency: String?,
    @JvmField val currentBalance: Double?,
    @JvmField val currentBalanceCurrency: String?
)
