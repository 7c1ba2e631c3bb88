/*
 * Replaces the repository's patients for source in two passes: items with true, then otherItems
 * with false.
 */
package app.account

import app.model.Patient
import app.model.PatientIdentity

internal suspend fun replacePatientLists(
	repository: DentalLocalRepository,
	items: List<Patient>,
	source: PatientIdentity,
	otherItems: List<Patient>,
) {
	repository.replaceRange(items, source, true)
	repository.replaceRange(otherItems, source, false)
}
