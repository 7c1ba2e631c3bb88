package app.auth2

import app.capture.Anchor
import app.capture.ProtocolVersion
import app.model.Patient
import app.tooth.support.ToothSortingModule
import java.util.Calendar
import java.util.Date

// What PlanningStepsLoader reads, under the names it gives them.

/** The connected API's tooth sorter (the repository's field is named tokenStore). */
val ConnectedApiRepository.toothSortingModule: ToothSortingModule get() = tokenStore

/**
 * The planning steps the app can capture: the photo and video step codes it knows
 * (FutureAwaiter.scanItemFor, FileSessionManager's video steps).
 */
val supportedPlanningSteps: List<String> = listOf(
    "h-o-c-in", "h-o-c", "h-oc-f", "h-oc-f-u", "h-oc-f-d", "h-c-c", "h-c-c-f", "h-c-c-b",
    "o-c-f-in", "o-c-rr-in", "o-c-ll-in",
    "o-c-f", "o-c-l", "o-c-ll", "o-c-r", "o-c-rr",
    "c-c-f", "c-c-l", "c-c-ll", "c-c-r", "c-c-rr",
    "oc-u-f", "oc-d-f",
)

/** The patient's scan protocol version. */
val Patient.protocolVersion: ProtocolVersion get() = scanProcessVersion

/** Where the patient's aligner step goes in the capture order (null: not set). */
val Patient.sortingConfig: Anchor? get() = alignerOrder

/** The steps in capture order for [type] (the loader's sort mode); no order set counts as First. */
@Suppress("UNCHECKED_CAST")
fun ToothSortingModule.sort(steps: List<String>, type: Int, anchor: Anchor?): List<String> =
    sortTeeth(steps, type, anchor ?: Anchor.First) as List<String>

/** The planning's photoset type ("regular", "comfort") as the scan type code (1, 2). */
fun String.toPlanningType(): Int = with(ApiMapper) { toScanType() }

/** A due date counts from the start of its day (local time). */
fun normalizeDueDate(date: Date): Date = Calendar.getInstance().run {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    time
}
