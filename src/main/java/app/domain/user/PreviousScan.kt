package app.domain.user

import app.messaging.AlignerAction

/**
 * A scan of the patient's history as the screens use it (PhotosetsFetcher builds it from the API's
 * photosets; the history lists, messages and insights read it). Dates are epoch milliseconds.
 * publicStatus: 1 sent, 2 pending, 3 rejected, 4 expired, 5 validated, 6 cancelled (as the API's
 * public_status maps). Java callers read the properties as fields.
 */
data class PreviousScan(
    @JvmField val id: Int,
    @JvmField val patientPersistenceId: Int,
    @JvmField val rawStatus: String,
    @JvmField val photosetId: String,
    @JvmField val startDate: Long,
    @JvmField val createdDate: Long?,
    @JvmField val uploadDate: Long,
    @JvmField val uploadDone: Boolean,
    @JvmField val publicationDate: Long?,
    @JvmField val uploadAndComputationDone: Boolean,
    @JvmField val steps: List<String>,
    @JvmField val publicStatus: Int,
    @JvmField val doctorComment: String?,
    @JvmField val photos: List<PhotosetPhoto>,
    @JvmField val type: Int,
    @JvmField val patientComment: String?,
    @JvmField val createdByPatient: Boolean,
    @JvmField val cancelledReason: String?,
    @JvmField val cancelledByPatient: Boolean,
    @JvmField val alignerAction: AlignerAction?,
    @JvmField val dueDate: Long,
    @JvmField val examId: String?,
    @JvmField val alignerIndex: Int?,
    @JvmField val isLocal: Boolean,
    @JvmField val isExtra: Boolean,
    @JvmField val monitoringId: Int,
    @JvmField val hasAdapter: Boolean,
    @JvmField val persistenceId: Int? = null,
    @JvmField val isFirstScan: Boolean = false,
) {
    /** A doctor or patient comment is set (only such scans get message items). */
    @JvmField val hasComments: Boolean = !doctorComment.isNullOrEmpty() || !patientComment.isNullOrEmpty()
}
