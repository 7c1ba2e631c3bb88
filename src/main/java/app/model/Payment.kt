/*
 * A list item holding a payment amount as a Double with its currency.
 */
package app.model

import java.util.Currency

data class Payment(
 val amount: kotlin.Double,
 val currency: Currency) : app.model.ListItem()
