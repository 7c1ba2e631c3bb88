package screen

import app.model.Patient
import clinical.Category
import java.util.Date

/**
 * What the scan detail screen shows of a doctor's report (FlowStepCollector kind 25): the visit
 * date (review time, else creation time), the observation labels per category (null when there are
 * none), whether the scan was cancelled, the first message and instruction, the patient and whether
 * the treatment is active.
 */
data class ReportState(
    val visitDate: Date,
    val safetyScreenings: Map<Category, List<String>>?,
    val isCancelled: Boolean,
    val comment: String?,
    val instruction: String?,
    val patient: Patient,
    val isTreatmentActive: Boolean,
)
