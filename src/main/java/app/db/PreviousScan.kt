/*
 * Holds one previous scan record as a plain class with hand-written equals, hashCode and toString.
 * equals and hashCode both walk the same twenty-five fields in the same order and leave out
 * publicationDate and hasAdapter, so two scans that differ only there count as equal and hash
 * alike.
 */
package app.db

/**
 * Adding a field means updating equals, hashCode and toString together by hand.
 */
class PreviousScan(
    val persistenceId: Int?,
    val scanNumber: Int,
    val status: String,
    val patientPersistenceId: Int,
    val photosetId: String,
    val startDate: Long,
    val lastUpdateDate: Long,
    val uploadDate: Long,
    val uploadDone: Boolean,
    val publicationDate: Long?,
    val uploadAndComputationDone: Boolean,
    val publicStatus: String,
    val comment: String,
    val steps: String?,
    val photosetPhotos: String?,
    val type: String,
    val createdByPatient: Boolean,
    val patientComment: String,
    val cancelledReason: String,
    val cancelledByPatient: Boolean,
    val alignerAction: String?,
    val dueDate: Long,
    val examId: String?,
    val alignerIndex: Int?,
    val isExtra: Boolean,
    val monitoringId: Int,
    val hasAdapter: Boolean,
) {
    // publicationDate and hasAdapter take no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        // Same reference short-circuits the field-by-field comparison.
        if (this === other) return true
        // The class is final, so this check accepts only PreviousScan itself and keeps equals
        // symmetric.
        if (other !is PreviousScan) return false
        // Comparing nullable Int values with != treats two nulls as equal, the same as for
        // alignerIndex, steps and the other nullable fields below.
        if (persistenceId != other.persistenceId) return false
        if (scanNumber != other.scanNumber) return false
        if (status != other.status) return false
        if (patientPersistenceId != other.patientPersistenceId) return false
        if (photosetId != other.photosetId) return false
        if (startDate != other.startDate) return false
        if (lastUpdateDate != other.lastUpdateDate) return false
        if (uploadDate != other.uploadDate) return false
        if (uploadDone != other.uploadDone) return false
        if (uploadAndComputationDone != other.uploadAndComputationDone) return false
        if (publicStatus != other.publicStatus) return false
        if (comment != other.comment) return false
        if (steps != other.steps) return false
        if (photosetPhotos != other.photosetPhotos) return false
        if (type != other.type) return false
        if (createdByPatient != other.createdByPatient) return false
        if (patientComment != other.patientComment) return false
        if (cancelledReason != other.cancelledReason) return false
        if (cancelledByPatient != other.cancelledByPatient) return false
        if (alignerAction != other.alignerAction) return false
        if (dueDate != other.dueDate) return false
        if (examId != other.examId) return false
        if (alignerIndex != other.alignerIndex) return false
        if (isExtra != other.isExtra) return false
        return monitoringId == other.monitoringId
    }

    /**
     * Folds the same fields that equals compares, in the same order, so equal scans always produce
     * equal hashes.
     */
    override fun hashCode(): Int {
        // A null persistenceId seeds the hash with 0, matching how the nullable fields below
        // contribute 0.
        var result = persistenceId ?: 0
        // Each step multiplies by 31 and adds; Int arithmetic wraps on overflow instead of
        // failing, e.g. a seed of 100000000 times 31 is 3100000000, which wraps to -1194967296.
        result = 31 * result + scanNumber
        result = 31 * result + status.hashCode()
        result = 31 * result + patientPersistenceId
        result = 31 * result + photosetId.hashCode()
        // Long.hashCode XORs the upper and lower 32 bits of the value.
        result = 31 * result + startDate.hashCode()
        result = 31 * result + lastUpdateDate.hashCode()
        result = 31 * result + uploadDate.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so each flag still shifts the
        // result.
        result = 31 * result + uploadDone.hashCode()
        result = 31 * result + uploadAndComputationDone.hashCode()
        result = 31 * result + publicStatus.hashCode()
        result = 31 * result + comment.hashCode()
        // Null steps and photosetPhotos add 0, so null and a string hashing to 0 collide without
        // breaking the equals contract.
        result = 31 * result + (steps?.hashCode() ?: 0)
        result = 31 * result + (photosetPhotos?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + createdByPatient.hashCode()
        result = 31 * result + patientComment.hashCode()
        result = 31 * result + cancelledReason.hashCode()
        result = 31 * result + cancelledByPatient.hashCode()
        result = 31 * result + (alignerAction?.hashCode() ?: 0)
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + (examId?.hashCode() ?: 0)
        result = 31 * result + (alignerIndex ?: 0)
        result = 31 * result + isExtra.hashCode()
        result = 31 * result + monitoringId
        return result
    }

    /**
     * Labels the class DBPreviousScan, prints scanNumber as id and publicStatus as public_status,
     * and unlike equals includes publicationDate and hasAdapter.
     */
    override fun toString(): String {
        return "DBPreviousScan(persistenceId=$persistenceId, id=$scanNumber, status=$status, patientPersistenceId=$patientPersistenceId, photosetId=$photosetId, startDate=$startDate, lastUpdateDate=$lastUpdateDate, uploadDate=$uploadDate, uploadDone=$uploadDone, publicationDate=$publicationDate, uploadAndComputationDone=$uploadAndComputationDone, public_status=$publicStatus, comment=$comment, steps=$steps, photosetPhotos=$photosetPhotos, type=$type, createdByPatient=$createdByPatient, patientComment=$patientComment, cancelledReason=$cancelledReason, cancelledByPatient=$cancelledByPatient, alignerAction=$alignerAction, dueDate=$dueDate, examId=$examId, alignerIndex=$alignerIndex, isExtra=$isExtra, monitoringId=$monitoringId, hasAdapter=$hasAdapter)"
    }
}
