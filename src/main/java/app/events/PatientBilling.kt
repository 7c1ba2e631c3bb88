/*
 * Patient billing snapshot: a required name and id, two nullable balances that each have their own
 * nullable Currency, and an optional image and practice number.
 */
package app.events

import app.model.ImageInfo
import java.util.Currency

data class PatientBilling(
	public val firstName: String,
	public val lastName: String,
	public val patientId: Int,
	public val currentBalance: Double?,
	public val remainingBalance: Double?,
	public val currencyCurrentBalance: Currency?,
	public val currencyRemainingBalance: Currency?,
	public val image: ImageInfo?,
	public val practiceNumber: String?
)
