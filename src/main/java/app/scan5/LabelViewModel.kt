/*
 * Holds the labelling state of a scan: the detection list, a UI state, a fixed-size step queue and
 * timestamps, with the two flows exposed read-only as StateFlow views. applyFlags writes optional
 * settings into the repository, changing the detection config by copying and replacing it.
 * setState moves the UI state forward and tracks how long the scan has stayed in an active state.
 * A RequestResult or Cancelled state clears the detections, the queue and the timestamps. The
 * companion checks are the ones StateCheck uses to test detection lists against mode and filter.
 */
package app.scan5

import app.dental.DetectionData
import app.dental.DetectionRecordBase
import app.dental.Flags
import app.dental.SelectionState
import app.dental.FalseValue
import app.dental.TrueValue
import app.dental.UnknownValue
import app.scan.ScanMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import androidx.lifecycle.LifecycleCoroutineScope
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.ids.RepositoryHolder
import vision.detection.DetectionConfig

class LabelViewModel(@JvmField val scope: LifecycleCoroutineScope, val repository: RepositoryHolder) {

    @JvmField
    var job: Job? = null
    /**
     * Mode 0 turns off the shape check in StateCheck; modes 2 and 3 make isGoodState also require
     * an occlusion classification.
     */
    var mode: Int = 0
    val analytics: ClinicLogger = DefaultConfig
    /**
     * Created only on first use, which happens when isGoodState runs in mode 2 or 3.
     */
    val lazyModel: Lazy<StateModelProvider> = lazy { StateModelProvider() }
    @JvmField
    val mutableState: MutableStateFlow<List<DetectionRecordBase>?> = MutableStateFlow(null)
    val state: StateFlow<List<DetectionRecordBase>?> = mutableState
    val mutableUiState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val uiState: StateFlow<Any?> = mutableUiState
    /**
     * Sized to the largest slotCount among the PipelineBody entries and filled with nulls, so
     * every slot index exists from the start; a reset refills it with nulls and keeps its size.
     */
    val stepQueue: ArrayDeque<Any?> = ArrayDeque(MutableList(PipelineBody.entries.maxOf { it.slotCount }) { null })
    var startedAt: Long? = null
    var pendingAt: Long? = null
    var finishedAt: Long? = null
    var initialized: Boolean = true
    /** A render was asked for: beginRenderJob sets it before it waits for the frame analyzer. */
    var requestedTarget: Boolean = false
    var currentFilter: ScanMode? = null

    /**
     * A null argument leaves its setting unchanged. Config changes replace the whole
     * DetectionConfig with a copy that differs in one field, and they rely on configState being a
     * MutableStateFlow.
     */
    fun applyFlags(tubeInsideMouth: Boolean?, isEnabled: Boolean?, isEnabled2: Boolean?) {

        if (isEnabled != null) {
            repository.setEnabled(isEnabled)
        }

        if (tubeInsideMouth != null) {
            val repository = repository
            val create = ((repository.configState as MutableStateFlow<DetectionConfig>).value).copy(detectTubeInsideMouthRequired = tubeInsideMouth)
            ((repository.configState as MutableStateFlow<DetectionConfig>))
                .value = create
        }
        if (isEnabled2 != null) {
            val repository2 = repository
            val create2 = ((repository2.configState as MutableStateFlow<DetectionConfig>).value).copy(isEnabled = isEnabled2)
            ((repository2.configState as MutableStateFlow<DetectionConfig>))
                .value = create2
        }
    }

    /**
     * Example: active since time t and moving to Stalled at t+3500 ms gives RequestResult(false,
     * null), which also triggers the reset below; at t+2000 ms, Stalled is stored unchanged.
     */
    fun setState(newState: ScanState) {
        val prev = mutableUiState.value as? ScanState
        var newState = newState
        val prevLoading = prev?.let { isSettled(it) } ?: false
        val nextLoading = isSettled(newState)
        // Stamped only when startedAt is unset, and cleared only when the timeout fires, so the 3
        // s is counted from when the active states began, not from the last change.
        if (nextLoading && startedAt == null) {
            startedAt = System.currentTimeMillis()
        }
        // Leaving a settled state for Interrupted or Stalled after at least 3 s ends in RequestResult(false, null)
        if (prevLoading && (newState == Stalled || newState == Interrupted)) {
            val since = startedAt
            if (since != null && System.currentTimeMillis() - since >= 3000L) {
                startedAt = null
                newState = RequestResult(false, null)
            }
        }
        // Runs after the timeout swap, so a result produced by that swap also clears the
        // detections and timestamps.
        if (newState is RequestResult || newState is Cancelled) {
            initialized = false
            mutableState.value = null
            stepQueue.fill(null)
            finishedAt = null
            pendingAt = null
        }
        // Published last, so observers of uiState already find the cleared data.
        mutableUiState.value = newState
    }

    companion object {

        /**
         * Only the four active scan states count as settled.
         */
        fun isSettled(s: ScanState): Boolean = when (s) {
            Detecting, is Positioning, is Guiding, is Capturing -> true
            is RequestResult, Interrupted, Stalled, Cancelled -> false
        }

        /**
         * Unknown counts as acceptable; any Flags value other than these three throws.
         */
        fun isAcceptableResult(result: Flags): Boolean = when (result) {
            TrueValue, UnknownValue -> true
            FalseValue -> false
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * A detection passes when its aperture is not a SelectionState. Otherwise it passes in any
         * mode except 2 and 3; in those two modes the provider must classify it as Good.
         */
        fun isGoodState(labelVm: LabelViewModel, result: DetectionData): Boolean =
            result.aperture as? SelectionState == null || (if (labelVm.mode == 3 || labelVm.mode == 2) labelVm.lazyModel.value.classify(result) == OcclusionStatus.Good else true)
    }
}
