/*
 * Read-only message record for a patient: its sent time, optional text and type, doctor and DSO
 * flags, optional aligner data and an optional attachment.
 */
package app.db

data class DBMessage(
    val patientPersistenceId: Int,
    val id: Long,
    val sent: Long,
    val text: String?,
    val type: String?,
    val subtype: String?,
    val photosetId: Int?,
    val isFromDoctor: Boolean,
    val isFromDSO: Boolean,
    val alignerInfo: DBAlignerInfo?,
    val alignerNotification: AlignerNotification?,
    val attachmentUrl: String?,
    val attachmentMimeType: String?
)
