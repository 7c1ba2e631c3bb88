/*
 * Loads the patient's planning from the API and returns PlanningEmpty if the planning is inactive;
 * otherwise it returns a ScanResult holding a Scan. The supported steps are sorted by the tooth
 * sorting module in a mode picked from the patient's scan type. Each sorted step then becomes a
 * capture whose kind depends on the step's prefix and the scan type. The API gives its timestamps
 * in seconds, and they are multiplied up to milliseconds for Date.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient
import app.capture.Scan
import app.capture.ScanType
import app.capture.ProtocolVersion
import app.capture.Box
import app.capture.Hybrid
import app.capture.Photo
import app.network2.ScanResult
import app.network2.PlanningEmpty
import app.tooth.support.DateUtils2
import java.util.Date

class PlanningStepsLoader(
    private val repository: ConnectedApiRepository,
    private val planningRequest: Patient,
) : suspend (Auth) -> Any {
    override suspend fun invoke(request: Auth): Any {
        val api = repository.apiFactory.getApi(request.env)
        // The first argument is the current Unix time in whole seconds, passed as a string.
        val planning = api.getPlanning(
            (Date().time / 1000L).toString(),
            singletonMapOf(request.credentials),
            planningRequest.profileId,
        )
        val toothSortingModule = repository.toothSortingModule
        if (!planning.is_active) {
            return PlanningEmpty
        }
        // intersect drops any step that is not in supportedPlanningSteps and also drops
        // duplicates, keeping the API's order, so a step listed twice yields one capture.
        val steps = planning.steps.intersect(supportedPlanningSteps).toList()
        val expiredDate = planning.expired_date?.let { Date(it.toLong() * 1000L) }
        val dueDate = planning.due_date
        // Sorting mode chosen from the scan type and, for a scanbox, the protocol version
        val sortMode = when (planningRequest.scanType()) {
            null -> 3
            // For example, a scanbox patient on Version2 sorts with mode 5, while any other
            // version, or no scan type at all, sorts with mode 3.
            ScanType.SCANBOX -> if (planningRequest.protocolVersion == ProtocolVersion.Version2) 5 else 3
            ScanType.PHOTO -> 2
            ScanType.HYBRID -> 1
        }
        val sortedSteps = toothSortingModule.sort(steps, sortMode, planningRequest.sortingConfig)
        val captures = sortedSteps.mapIndexed { index, step ->
            val scanType = planningRequest.scanType()
            // Steps starting with "h" become Box for scanbox patients and Hybrid for everyone
            // else. All other steps become Photo, and each capture is tagged with its position in
            // the sorted list.
            if (step.startsWith("h")) {
                if (scanType == ScanType.SCANBOX) Box(null, null, step, index) else Hybrid(null, null, step, index)
            } else {
                Photo(null, null, step, index)
            }
        }
        val planningType = planning.type.toPlanningType()
        val wasCreatedByPatient = planning.was_created_by_patient
        val photosetId = planning.photoset_id
        val normalizedDueDate = normalizeDueDate(Date(dueDate * 1000L))
        // For example, 600 seconds gives 600000 milliseconds.
        val expireAfterMillis = planning.expire_after_seconds * 1000L
        val monitoringId = planning.monitoring_id
        val protocolRevisionId = planning.protocol_revision_id
        val doctorComment = planning.doctor_comment
        val patientComment = planning.patient_comment
        val protocolVersion =
            if (planningRequest.hasNewProtocol()) ProtocolVersion.Version2 else ProtocolVersion.Version1
        val scan = Scan(
            doctorComment,
            normalizedDueDate,
            photosetId,
            false,
            expiredDate,
            expireAfterMillis,
            monitoringId,
            protocolRevisionId,
            ArrayList(captures),
            planningRequest,
            planningRequest.scanModeConfig,
            planningRequest.advancedScanMode,
            patientComment,
            planningType,
            wasCreatedByPatient,
            protocolVersion,
        )
        return ScanResult(scan)
    }
}
