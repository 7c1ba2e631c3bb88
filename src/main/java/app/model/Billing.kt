/*
 * Holds current and remaining balances and their currencies, each independently nullable.
 */
package app.model

import java.util.Currency

data class Billing(
    val remainingBalance: Double?,
    val currentBalance: Double?,
    val currentBalanceCurrency: Currency?,
    val remainingBalanceCurrency: Currency?,
)
