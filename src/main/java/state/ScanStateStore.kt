package state

import kotlinx.coroutines.flow.MutableStateFlow
import vision.detection.DetectionConfig

/**
 * The detection settings of the scan session in progress, shared by the scan presenter, its label
 * view model and the aligner controller. Each step sets its switches; reset() starts over from the
 * defaults (every switch off).
 */
class ScanStateStore() {

    /** The form ScanPresenter builds it with: the default-argument mask and marker, so every setting keeps its default. */
    @Suppress("UNUSED_PARAMETER")
    constructor(defaultsMask: Int, marker: Byte) : this()

    /** The detection switches the analyzer runs with; the aligner controller reads it as uiState. */
    @JvmField
    val configState = MutableStateFlow(DEFAULT_CONFIG)
    @JvmField
    val uiState = configState

    val enabled = MutableStateFlow(false)
    val rescan = MutableStateFlow(false)
    val tracking = MutableStateFlow(false)

    fun setEnabled(value: Boolean) {
        enabled.value = value
    }

    fun updateRescan(value: Boolean) {
        rescan.value = value
    }

    fun setTracking(value: Boolean) {
        tracking.value = value
    }

    fun reset() {
        configState.value = DEFAULT_CONFIG
        enabled.value = false
        rescan.value = false
        tracking.value = false
    }

    companion object {
        val DEFAULT_CONFIG = DetectionConfig(false, false, false, false, false, false, false, null)
    }
}
