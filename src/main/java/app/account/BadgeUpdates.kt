package app.account

import app.model.Patient
import app.model.PatientIdentity

/**
 * InsightCoordinator's names for the badge writes of DentalLocalRepository: updateBadges is
 * replaceRange (the badges with one flag), saveBadges is replacePatientLists (the first list with
 * the flag true, then the second with false).
 */
suspend fun DentalLocalRepository.updateBadges(badges: List<*>, identity: PatientIdentity, flag: Boolean) {
    replaceRange(badges, identity, flag)
}

@Suppress("UNCHECKED_CAST")
suspend fun DentalLocalRepository.saveBadges(first: List<*>, identity: PatientIdentity, second: List<*>) =
    replacePatientLists(this, first as List<Patient>, identity, second as List<Patient>)
