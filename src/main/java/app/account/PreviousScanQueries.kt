package app.account

import app.domain.user.PreviousScan
import app.model.Patient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Every stored previous scan of [patient] as domain scans, in the order PreviousScanQueryCoroutine
 * sorts them; the query runs on the repository's dispatcher.
 */
@Suppress("UNCHECKED_CAST")
suspend fun PreviousScanLocalRepositoryImpl.getPreviousScans(patient: Patient): List<PreviousScan> =
    withContext(dispatcher, PreviousScanQueryCoroutine(this, patient, null) as suspend CoroutineScope.() -> List<PreviousScan>)
