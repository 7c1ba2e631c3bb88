/*
 * Supplies a value by kind: 0 the patient id from the fragment's arguments, throwing when they are
 * absent; 1 the maintenance id; otherwise patientId.
 */
package app.home

class JournalSupplier(
  private val fragment: PatientCardFragment,
  private val kind: Int
) : () -> Any {

  override fun invoke(): Any {
    return when (kind) {
      0 -> (fragment.arguments ?: throw IllegalStateException("patient id required"))
        .getInt("com.h43.jalrarix.ui.home.PATIENT_ID")
      1 -> fragment.maintenanceId.value
      else -> fragment.patientId
    }
  }
}
