/*
 * Describes a practice and its feature flags, deriving a display address and a phone value that
 * treats blank text as absent.
 */
package app.model

import app.capture.ProtocolVersion

data class Practice(
 val name: String?,
 val address: String?,
 val zipCode: String?,
 val city: String?,
 val country: String?,
 val phone: String?,
 val dso: app.model.DSO?,
 val id: Int?,
 val enableAppointments: Boolean,
 val enablePayments: Boolean,
 val scanProcessVersion: ProtocolVersion
) {
  // Address joined with city and country; null when the address is blank
  val fullAddress: String? = run {
    val sb = StringBuilder()
    // Computed once at construction; for example address 1 Main St, a blank city and country
    // France give 1 Main St, France, and a whitespace-only address gives null.
    if (address == null || address.isBlank())
      null
    else {
      sb.append(address)
      if (city != null && !city.isBlank())
        sb.append(", ").append(city)
      if (country != null && !country.isBlank())
        sb.append(", ").append(country)
      sb.toString()
    }
  }

  /**
   * A whitespace-only phone counts as blank and yields null; otherwise the phone is returned
   * untrimmed.
   */
  fun phoneOrNull(): String? = if (phone == null || phone.isBlank()) null else phone
}
