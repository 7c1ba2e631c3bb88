package app.sync

import app.events.BeforeAfter
import app.events.ComparisonPoint
import app.model.PatientIdentity
import app.util.LoadRequest

/**
 * The before/after comparison of [patient]: both pictures (downloaded as
 * [BeforeAfterImageTask] does) with the dates of the patient's before/after info. A patient
 * without before/after info fails like the image task.
 */
suspend fun BeforeAfterRepository.loadComparison(patient: PatientIdentity): BeforeAfter {
    val info = loadPatientOrFail(patient).beforeAfterInfo ?: error("No before after found for $patient")
    val images = BeforeAfterImageTask(this, patient).run()
    return BeforeAfter(
        before = ComparisonPoint(images.before, info.beforeDate),
        after = ComparisonPoint(images.after, info.afterDate),
    )
}

/** Downloads again the pictures of the request's patient; the outcome comes back as a Result. */
suspend fun BeforeAfterRepository.load(request: LoadRequest) = updateRecord(request.patient)
