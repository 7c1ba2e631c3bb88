/*
 * Models one chat message with sender flags, numeric type and subtype codes, optional aligner data
 * and an optional attachment. The derived flags are computed once at construction from those
 * fields, and toString prints the codes as names.
 */
package app.messaging

import app.common.MimeType
import java.util.Date

@Suppress("MemberVisibilityCanBePrivate")
data class Message2(val id: Long,
                    val sentDate: Date,
                    val text: String?,
                    val isFromDoctor: Boolean,
                    val isFromDSO: Boolean,
                    val type: Int,
                    val subtype: Int,
                    val alignerInfo: AlignerInfo?,
                    val alignerNotification: AlignerNotificationModel?,
                    val patientPersistenceId: Int,
                    val attachmentUrl: String?,
                    val attachmentMimeType: MimeType?,
                    val photosetId: Int?) {

    // type 1 is UNKNOWN
    val isUnknownType: Boolean = (type == 1)
    // subtype 2 is SCAN_REPORT, subtype 3 is ALIGNER_INDEXES
    val isScanReport: Boolean = (subtype == 2)
    val isAlignerIndexes: Boolean = (subtype == 3)
    /**
     * The smart cast after the null check allows reading status. Pending needs subtype 3, a
     * notification, and no aligners remaining.
     */
    val isAlignerNotificationPending: Boolean = isAlignerIndexes && (alignerNotification != null) && alignerNotification.remaining == 0
    /**
     * True when either the text or the attachment URL has a non-whitespace character; null and
     * blank strings both count as empty.
     */
    val hasContent: Boolean = (!text.isNullOrBlank()) || (!attachmentUrl.isNullOrBlank())

    override fun toString(): String {
        // Codes outside 1..9 print as the text null, not a Kotlin null; for example, type 12 gives
        // type=null.
        val typeName = when (type) {
            1 -> "UNKNOWN"
            2 -> "SEND_MESSAGE_TO_PATIENT"
            3 -> "NOTIFY_ABOUT_ALIGNER"
            4 -> "SEND_MESSAGE_TO_DOCTOR"
            5 -> "PAUSE_MONITORING"
            6 -> "RESUME_MONITORING"
            7 -> "REQUEST_VIDEO_CONSULTATION"
            8 -> "REQUEST_APPOINTMENT"
            9 -> "SEND_BULK_MESSAGE_TO_PATIENTS"
            else -> "null"
        }
        // Subtype uses the same mapping, and only 1 to 3 have names.
        val subtypeName = when (subtype) {
            1 -> "UNKNOWN"
            2 -> "SCAN_REPORT"
            3 -> "ALIGNER_INDEXES"
            else -> "null"
        }
        // Dates and nested objects print through their own toString.
        return "Message(id=$id, sent=$sentDate, text=$text, isFromDoctor=$isFromDoctor, isFromDSO=$isFromDSO, type=$typeName, subtype=$subtypeName, alignerInfo=$alignerInfo, alignerNotification=$alignerNotification, patientPersistenceId=$patientPersistenceId, attachmentUrl=$attachmentUrl, attachmentMimeType=$attachmentMimeType, photosetId=$photosetId)"
    }
}
