package app.common

import app.model.Patient

/**
 * The order in which the entry screen (EnterRouter) picks the patient to open among the stored
 * ones with a scan in progress: the most recently started scan first; patients with no start date
 * come last.
 */
class PatientComparator : Comparator<Patient> {

    override fun compare(a: Patient, b: Patient): Int =
        compareValues(b.lastScanStartedDate, a.lastScanStartedDate)
}
