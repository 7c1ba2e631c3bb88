/*
 * Runs inside the coroutine that ScanResultFragment launches with launchWhenCreated. join suspends
 * until the grouped preview job finishes. The function returns quietly if no DetectorImageAnalyzer
 * is registered, if its detector is not a DetectorSource, or if there are no results.
 */
package app.scan.ui2

import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ScanResultBinding
import app.camera.DetectorImageAnalyzer
import app.camera2.GroupPreviewCoroutine
import app.detect.DetectorSource
import app.flow.StateCollector
import kotlinx.coroutines.CoroutineScope

// Attaches the preview, waits for it, then keeps forwarding the detector's results to the fragment.
public suspend fun CoroutineScope.observeViewState(owner: ScanResultFragment, binding: ScanResultBinding): Unit {
        val preview = binding.preview
        owner.startPreview(
            GroupPreviewCoroutine(owner, preview, binding.container as ConstraintLayout)::run
        ).join()
        val detectorController = owner.components().get(DetectorImageAnalyzer::class.java) ?: return
        val source = detectorController.detector as? DetectorSource
        val results = source?.results ?: return
        // collect suspends for as long as the flow emits.
        results.collect(StateCollector(5, owner))
    }
