package api

import app.domain.user.PreviousScanV2
import java.util.Date

/**
 * The doctor's report on a scan as the scan detail screen reads it (FlowStepCollector kind 25): the
 * published scan itself (the practice reviews a scan by publishing it), as the doctor's scan detail
 * stores it from the API's scan (ScanDetailDoctorStart) and AccountSyncManager.publishedScan reads it.
 */
typealias ScanReport = PreviousScanV2

/** A v2 scan carries no observations: the report's results are the unreviewed ones (null). */
val ScanReport.results: ScanResults get() = ScanResults(null)

/** When the scan was taken, else when it was due. */
val ScanReport.createdAt: Date get() = date

/** When the practice reviewed (published) the scan; null while it is not published. */
val ScanReport.reviewedAt: Date? get() = publicationDate

/** The doctor's comments on the scan. */
val ScanReport.messages: List<Note> get() = doctorComments.map { Note(it.comment) }

/** The doctor's aligner change comment, the one instruction a scan carries. */
val ScanReport.instructions: List<Note> get() = listOfNotNull(alignerChangeComment).map { Note(it) }

/** A v2 scan names no treatment. */
val ScanReport.treatment: Treatment? get() = null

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
