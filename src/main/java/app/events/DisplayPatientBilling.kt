/*
 * BasePay subtype wrapping one non-null PatientBilling record.
 */
package app.events

data class DisplayPatientBilling(public val patient: PatientBilling) : BasePay()
