package app.scan5

import app.camera.RgbaImageAnalyzer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull

/*
 * The label model's flows and the presenter's collectors under the names the scan jobs use
 * (belnoLinJob, beginRenderJob, StateCollectJob).
 */

/** The UI states set on the label model (frame-check states and instructions), without the initial null. */
val LabelViewModel.updates: Flow<Any>
    get() = uiState.filterNotNull()

/** The frame analyzer the launch job builds (stateJob's result), once it is ready. */
suspend fun Deferred<RgbaImageAnalyzer>.awaitBinding(): RgbaImageAnalyzer = await()

/** The analyzer's detection results (RgbaImageAnalyzer.results). */
val RgbaImageAnalyzer.resultWrapper: SharedFlow<app.dental.DetectionRecordBase>
    get() = results

/** A retake of a scan some of whose steps passed already (Scan.hasAnyPassedStep). */
fun app.dental.Scan.isRescan(): Boolean = hasAnyPassedStep()
