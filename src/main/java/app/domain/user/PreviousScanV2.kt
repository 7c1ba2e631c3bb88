package app.domain.user

import app.equipment.Equipment
import app.messaging.AlignerAction
import app.model.Monitoring
import java.util.Date

/**
 * A published scan of the patient as the scan detail and comparison screens read it (the domain
 * form of the app.db.PreviousScanV2 row). type is the FieldHelper scan type code.
 */
data class PreviousScanV2(
    @JvmField val accountUserId: Int,
    @JvmField val patientId: Int,
    @JvmField val id: Int,
    @JvmField val dueDate: Date,
    @JvmField val expiredDate: Date?,
    @JvmField val startDate: Date?,
    @JvmField val uploadDate: Date?,
    @JvmField val publicationDate: Date?,
    @JvmField val type: Int,
    @JvmField val status: ScanStatus,
    @JvmField val expectedImageModeSteps: List<String>,
    @JvmField val expectedHybridModeSteps: List<String>,
    @JvmField val steps: List<String>,
    @JvmField val alignerIndex: Int?,
    @JvmField val alignerChangeInstruction: AlignerAction?,
    @JvmField val alignerChangeComment: String?,
    @JvmField val patientComments: List<ScanComment>,
    @JvmField val doctorComments: List<ScanComment>,
    @JvmField val scanbox: Equipment?,
    @JvmField val monitoring: Monitoring?,
    @JvmField val photos: PreviousScanPhotos,
    @JvmField val hasAdapter: Boolean,
) {
    /** The date the screens show for the scan: when it was taken, else when it was due. */
    val date: Date get() = startDate ?: dueDate
}
