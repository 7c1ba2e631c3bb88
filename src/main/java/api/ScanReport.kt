package api

import app.domain.user.ScanStatus
import java.util.Date

/**
 * The doctor's report on a scan as the scan detail screen reads it (FlowStepCollector kind 25):
 * the observations found, the doctor's messages and instructions, and the treatment it belongs to.
 */
data class ScanReport(
    val results: ScanResults,
    val createdAt: Date,
    val reviewedAt: Date?,
    val status: ScanStatus,
    val messages: List<Note>,
    val instructions: List<Note>,
    val treatment: Treatment?,
)

/** The observations of a report; null when the scan was not reviewed. */
data class ScanResults(val observations: List<Observation>?)

/** One observation: its category code, the standard label and the doctor's own label, if any. */
data class Observation(val code: String, val label: String, val customLabel: String?)

/** A message or instruction of the doctor on the report. */
data class Note(val text: String?)

/** The treatment the reported scan belongs to. */
data class Treatment(val active: Boolean) {
    fun isActive(): Boolean = active
}
