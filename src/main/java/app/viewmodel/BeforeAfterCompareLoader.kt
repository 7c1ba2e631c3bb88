/*
 * Loads a before/after comparison for a patient. It refreshes the patient's record through the
 * repository and picks the comparison out of it. Each side is paired with the matching date from
 * the request, and isLoading stays true for the whole load.
 */
package app.viewmodel

import app.events.BeforeAfter
import app.events.ComparisonPoint
import app.model.BeforeAfterInfo
import app.model.PatientIdentity
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel

private suspend fun BeforeAfterViewModel.loadCompare(
    request: BeforeAfterInfo,
    patient: PatientIdentity,
): BeforeAfter? {
    // The finally block resets isLoading on every exit, including the early null return and any
    // exception from updateRecord.
    try {
        isLoading.value = true
        val fs = repository.updateRecord(patient)
        // When comparisonOrNull finds nothing in the refreshed record, the caller gets null
        // instead of a comparison.
        val comparison = comparisonOrNull(fs) ?: return null
        return BeforeAfter(
            before = ComparisonPoint(comparison.before, request.beforeDate),
            after = ComparisonPoint(comparison.after, request.afterDate),
        )
    } finally {
        isLoading.value = false
    }
}
