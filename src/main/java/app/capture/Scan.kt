/*
 * Describes one scan as its settings plus an ordered list of ScanTask steps, and derives progress
 * from each step's uploadItem. The secondary constructor leaves persistenceId, capture and
 * currentAlignerNumber null and hasAdapter false. stepIds, stepCount and hasInStep are fixed at
 * construction, while the status properties and find methods read steps on every access.
 * isEquivalentTo leaves out persistenceId, isDemo, capture, currentAlignerNumber, hasAdapter and
 * all of patient but its monitoring product.
 */
package app.capture

import app.model.Patient
import animation.FieldHelper
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class Scan(
    val persistenceId: Int?,
    val doctorComment: String?,
    val dueDate: Date,
    val photosetId: String?,
    val isDemo: Boolean,
    val expirationDate: Date?,
    val timeoutMillis: Long,
    val monitoringProtocolId: Int,
    val revisionProtocolId: Int?,
    val steps: List<ScanTask>,
    val capture: ScanCapture?,
    val patient: Patient,
    val currentAlignerNumber: Int?,
    val scanModeConfig: ScanModeConfig?,
    val advancedVideoMode: Boolean,
    val patientComment: String?,
    val type: Int,
    val createdByPatient: Boolean,
    val scanProcessVersion: ProtocolVersion,
    val hasAdapter: Boolean = false
) {

    companion object {
        /**
         * isTimedOut adds this hour to the capture start, so a capture started at 0 ms counts once
         * the clock passes 3,600,000 ms.
         */
        val EXPIRY_WINDOW = 1.toDuration(DurationUnit.HOURS)
    }

    /**
     * Computed once at construction; true when any step title ends with "-in".
     */
    val hasInStep = steps.any { it.title.endsWith("-in") }
    val stepCount = steps.size
    /**
     * Titles in step order, so in isEquivalentTo the same steps in another order do not match.
     */
    val stepIds = steps.map { it.title }

    constructor(
        doctorComment: String?,
        dueDate: Date,
        photosetId: String?,
        isDemo: Boolean,
        expirationDate: Date?,
        timeoutMillis: Long,
        monitoringProtocolId: Int,
        revisionProtocolId: Int?,
        steps: ArrayList<ScanTask>,
        patient: Patient,
        scanModeConfig: ScanModeConfig?,
        advancedVideoMode: Boolean,
        patientComment: String?,
        type: Int,
        createdByPatient: Boolean,
        scanProcessVersion: ProtocolVersion
    ) : this(
        null,
        doctorComment,
        dueDate,
        photosetId,
        isDemo,
        expirationDate,
        timeoutMillis,
        monitoringProtocolId,
        revisionProtocolId,
        steps,
        null,
        patient,
        null,
        scanModeConfig,
        advancedVideoMode,
        patientComment,
        type,
        createdByPatient,
        scanProcessVersion,
        false
    )

    /**
     * A step with no uploadItem counts as not done; an empty steps list gives true.
     */
    val allStepsDone: Boolean
        get() = steps.all { it.uploadItem?.status == UploadStatus.DONE }

    val allStepsHaveState: Boolean
        get() = steps.all { it.uploadItem != null }

    /**
     * With some steps holding an uploadItem and others not, this and allStepsHaveState are both
     * false; with no steps both are true.
     */
    val noStepsHaveState: Boolean
        get() = steps.all { it.uploadItem == null }

    /**
     * Both scans need at least one step, as first() throws on an empty list. A null patientComment
     * on the other scan matches anything: this "a" against null passes, this null against "a"
     * fails.
     */
    fun isEquivalentTo(d: Scan) =
        d.stepIds == stepIds &&
            d.dueDate == dueDate &&
            d.doctorComment == doctorComment &&
            d.steps.first().scanType == steps.first().scanType &&
            d.monitoringProtocolId == monitoringProtocolId &&
            d.timeoutMillis == timeoutMillis &&
            d.expirationDate == expirationDate &&
            d.patient.monitoring?.product == patient.monitoring?.product &&
            d.stepCount == stepCount &&
            d.revisionProtocolId == revisionProtocolId &&
            d.photosetId == photosetId &&
            d.type == type &&
            d.advancedVideoMode == advancedVideoMode &&
            d.createdByPatient == createdByPatient &&
            (d.patientComment == null || (d.patientComment == patientComment)) &&
            d.scanModeConfig == scanModeConfig &&
            d.scanProcessVersion == scanProcessVersion

    /**
     * A null expirationDate never expires; otherwise each read compares against the current clock.
     */
    val isExpired: Boolean
        get() = expirationDate?.before(Date()) ?: false

    /**
     * Checks the last step's progress, not its scanType; last() throws on empty steps.
     */
    fun lastStepHasType(type: Int) =
        steps.last().progress == type

    /**
     * False with no capture or start date; otherwise true only if the window has passed and some
     * step still lacks an uploadItem.
     */
    val isTimedOut: Boolean
        get() = (capture?.startDate?.let {
            val timeoutTimestamp = it.time + EXPIRY_WINDOW.inWholeMilliseconds
            Date(timeoutTimestamp).before(Date())
        } ?: false) && !allStepsHaveState

    val hasPendingStep: Boolean
        get() = steps.any { it.uploadItem?.status == UploadStatus.PENDING }

    /**
     * Each find returns the first match in list order, or null if none matches.
     */
    fun findPendingStep(): ScanTask? =
        steps.find { it.uploadItem?.status == UploadStatus.PENDING }

    fun findFirstWithoutResult(): ScanTask? =
        steps.find { it.uploadItem == null }

    fun findToUploadStep(): ScanTask? =
        steps.find { it.uploadItem?.status == UploadStatus.TO_UPLOAD }

    /**
     * Shows type through FieldHelper.typeLabel instead of the raw number.
     */
    override fun toString(): String =
        "Scan(persistenceId=" + persistenceId + ", doctorComment=" + doctorComment +
            ", dueDate=" + dueDate + ", photosetId=" + photosetId + ", isDemo=" + isDemo +
            ", expirationDate=" + expirationDate + ", timeoutMillis=" + timeoutMillis +
            ", monitoringProtocolId=" + monitoringProtocolId + ", revisionProtocolId=" + revisionProtocolId +
            ", steps=" + steps + ", capture=" + capture + ", patient=" + patient +
            ", currentAlignerNumber=" + currentAlignerNumber + ", scanModeConfig=" + scanModeConfig +
            ", advancedVideoMode=" + advancedVideoMode + ", patientComment=" + patientComment + ", type=" +
            FieldHelper.typeLabel(type) + ", createdByPatient=" + createdByPatient + ", scanProcessVersion=" +
            scanProcessVersion + ", hasAdapter=" + hasAdapter + ")"
}
