package data

import app.domain.user.PreviousScan
import app.events.PhotosByStepSection
import app.events.PhotosLoadingSection
import app.model.Patient
import app.viewmodel.ScanDetailViewModel
import app.viewmodel.ScanDetailsPhotos

/**
 * The combine step of the scan detail's photos section (ScanDetailViewModel.summaryState): the
 * patient and scan pair of the screen with the scan's grouped photos (comparisonState, null until
 * they are grouped). No scan gives null; photos not grouped yet give [PhotosLoadingSection]; a
 * failed grouping gives null. A scan counts as rejected with public status 3 (rejected); the
 * patient has an appliance when the monitoring names any (aligner, removable or buccal). [kind] is
 * the number of the merged lambda, kept as given (ScanDetailViewModel passes 3).
 */
class ScanDetailStateEnricher(
    @Suppress("unused") private val viewModel: ScanDetailViewModel,
    val kind: Int,
) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(home: Any?, comparison: Any?): Any? {
        val (patient, scan) = home as Pair<Patient, PreviousScan?>
        if (scan == null) return null
        val result = comparison as Result<ScanDetailsPhotos>? ?: return PhotosLoadingSection
        val photos = result.getOrNull() ?: return null
        val monitoring = patient.monitoring
        val hasAppliance = monitoring != null &&
            (monitoring.hasAlignerOrRemovableTreatment() || monitoring.hasBuccalAppliance())
        return PhotosByStepSection(
            photos.validated,
            photos.rejected,
            hasAppliance,
            patient.backingAccount.kind,
            scan.publicStatus == 3,
        )
    }
}
