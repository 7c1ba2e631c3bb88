/*
 * Holds a scan record as a data class, so equality, hashing and copy cover all twenty-two fields,
 * including publicationDate and hasAdapter. Among the dates only dueDate is required; the others
 * are nullable.
 */
package app.db

/**
 * monitoring and photos are nested records, so their own equals and hashCode take part in this
 * class's equality and hashing.
 */
data class PreviousScanV2(
    @JvmField val accountUserId: Int,
    @JvmField val patientId: Int,
    @JvmField val scanId: Int,
    @JvmField val dueDate: Long,
    @JvmField val expiredDate: Long?,
    @JvmField val startDate: Long?,
    @JvmField val uploadDate: Long?,
    @JvmField val publicationDate: Long?,
    @JvmField val type: String,
    @JvmField val status: String,
    @JvmField val expectedImageModeSteps: String,
    @JvmField val expectedHybridModeSteps: String,
    @JvmField val steps: String,
    @JvmField val alignerIndex: Int?,
    @JvmField val alignerChangeInstruction: String?,
    @JvmField val alignerChangeComment: String?,
    @JvmField val patientComments: String,
    @JvmField val doctorComments: String,
    @JvmField val scanbox: String?,
    @JvmField val monitoring: DBMonitoring?,
    @JvmField val photos: DBScanPhotos,
    @JvmField val hasAdapter: Boolean,
) {
    /**
     * Prints as DBPreviousScanV2, shows scanId under the name id, and embeds the nested records'
     * own toString output.
     */
    override fun toString(): String {
        return "DBPreviousScanV2(accountUserId=$accountUserId, patientId=$patientId, id=$scanId, dueDate=$dueDate, expiredDate=$expiredDate, startDate=$startDate, uploadDate=$uploadDate, publicationDate=$publicationDate, type=$type, status=$status, expectedImageModeSteps=$expectedImageModeSteps, expectedHybridModeSteps=$expectedHybridModeSteps, steps=$steps, alignerIndex=$alignerIndex, alignerChangeInstruction=$alignerChangeInstruction, alignerChangeComment=$alignerChangeComment, patientComments=$patientComments, doctorComments=$doctorComments, scanbox=$scanbox, monitoring=$monitoring, photos=$photos, hasAdapter=$hasAdapter)"
    }
}
