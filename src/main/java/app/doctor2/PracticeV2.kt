package app.doctor2

import app.capture.ProtocolVersion

/**
 * Immutable record of a practice: name, postal address, country fields, phone, appointment and
 * payment flags, and scan process version.
 */
data class PracticeV2(
    val id: Int,
    val name: String,
    val address: String,
    val zipCode: String,
    val city: String,
    val countryRegionCode: String?,
    val countryRegionName: String?,
    val countryCode: String,
    val countryName: String?,
    val phone: String,
    val enableAppointments: Boolean,
    val enablePayments: Boolean,
    val scanProcessVersion: ProtocolVersion,
)
