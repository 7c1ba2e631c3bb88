/*
 * Loads a patient's before/after file and wraps it as a Morphing with the info's dates, raising
 * loadingState while it loads.
 */
package app.viewmodel

import app.events.Morphing
import app.model.BeforeAfterInfo
import app.model.PatientIdentity
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import java.io.File

internal suspend fun BeforeAfterViewModel.loadMorphing(
    info: BeforeAfterInfo,
    patient: PatientIdentity,
): Morphing? {
    try {
        loadingState.value = true
        val anyWrapper = repository.getBeforeAfterFileFor(patient)
        val extracted = anyWrapper.getOrThrow()
        return (extracted as File?)?.let { file ->
            Morphing(file, info.beforeDate, info.afterDate)
        }
    } finally {
        // Also runs when getOrThrow throws, so the flag is cleared while the exception propagates
        // to the caller.
        loadingState.value = false
    }
}
