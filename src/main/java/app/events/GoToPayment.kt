/*
 * BaseConfirm subtype whose PatientBilling payload may be null.
 */
package app.events

data class GoToPayment(public val patient: PatientBilling?) : BaseConfirm()
