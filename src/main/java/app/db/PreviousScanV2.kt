package app.db

/**
 * As a data class, equality and hashing cover every constructor property, including hasAdapter and
 * publicationDate, unlike PreviousScan.
 */
data class PreviousScanV2(
    val accountUserId: Int,
    val patientId: Int,
    val scanId: Int,
    val dueDate: Long,
    val expiredDate: Long?,
    val startDate: Long?,
    val uploadDate: Long?,
    val publicationDate: Long?,
    val type: String,
    val status: String,
    val expectedImageModeSteps: String,
    val expectedHybridModeSteps: String,
    val steps: String,
    val alignerIndex: Int?,
    val alignerChangeInstruction: String?,
    val alignerChangeComment: String?,
    val patientComments: String,
    val doctorComments: String,
    val scanbox: String?,
    val monitoring: DBMonitoring?,
    val photos: DBScanPhotos,
    val hasAdapter: Boolean,
) {
    /**
     * The text starts with "DBPreviousScanV2" and prints scanId under the label "id".
     */
    override fun toString(): String {
        return "DBPreviousScanV2(accountUserId=$accountUserId, patientId=$patientId, id=$scanId, dueDate=$dueDate, expiredDate=$expiredDate, startDate=$startDate, uploadDate=$uploadDate, publicationDate=$publicationDate, type=$type, status=$status, expectedImageModeSteps=$expectedImageModeSteps, expectedHybridModeSteps=$expectedHybridModeSteps, steps=$steps, alignerIndex=$alignerIndex, alignerChangeInstruction=$alignerChangeInstruction, alignerChangeComment=$alignerChangeComment, patientComments=$patientComments, doctorComments=$doctorComments, scanbox=$scanbox, monitoring=$monitoring, photos=$photos, hasAdapter=$hasAdapter)"
    }
}
