/*
 * Produces the scan detail image state as a flow: null first, then loadImages over the scan's
 * images, the account's record and a processing flag. ImageComparisonAnalyzer forwards this flow
 * to a collector.
 */
package app.viewmodel

import app.model.PatientIdentity
import app.sync.AccountSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private fun ScanDetailViewModel.imageAnalysisFlow(patient: PatientIdentity): Flow<Result<Any?>?> =
    flow {
        // The leading null reaches collectors before either lookup runs.
        emit(null)
        val scan = scanDetailRepository.findScanByKey(patient, scanKey)
        // config is cast to AccountSyncManager; any other type throws ClassCastException inside
        // the flow.
        val images = (config as AccountSyncManager).fetchRecord(patient)
        val hasAnalysis = scan?.images
        // A scan counts as processing only when publicStatus is 3 and type is 2 together; a
        // missing scan gives false.
        val isProcessing = scan != null && scan.publicStatus == 3 && scan.type == 2
        emit(loadImages(hasAnalysis, images, isProcessing))
    }

/**
 * The block of the scan detail comparison flow (ScanDetailViewModel.comparisonState): it emits
 * what [imageAnalysisFlow] emits for [patient].
 */
class ImageComparisonAnalyzer(
    private val viewModel: ScanDetailViewModel,
    private val patient: PatientIdentity
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(viewModel.imageAnalysisFlow(patient))
    }
}
