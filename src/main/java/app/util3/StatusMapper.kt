package app.util3

import animation.FieldHelper
import app.db.PreviousScan as DbPreviousScan
import app.db.ScanSerializers
import app.domain.user.PhotosetPhoto
import app.domain.user.PreviousScan
import app.messaging.AlignerAction

/**
 * The previous_scan row and the domain scan, both ways. The row keeps the API's public status name
 * ("sent" ... "cancelled"), the scan type name (REGULAR, COMFORT) and the aligner action name; its
 * steps are joined with "&STEP&" and its photos (each as ScanSerializers writes a photoset photo)
 * with "#&PHOTO&#", as the previous_scan_v2 rows are. A missing comment or cancel reason is kept
 * as "" (the columns are not null) and read back as none.
 */
object StatusMapper {

    private val PUBLIC_STATUSES = listOf("sent", "pending", "rejected", "expired", "validated", "cancelled")

    /**
     * The domain scan of a row. [canBeFirst] is true while no earlier scan (in the order of
     * app.sorting.Mapper) was the first one; the first scan is the first with an aligner
     * instruction.
     */
    @JvmStatic
    fun toDomain(scan: DbPreviousScan, canBeFirst: Boolean): PreviousScan {
        val alignerAction = scan.alignerAction?.let { AlignerAction.valueOf(it) }
        return PreviousScan(
            id = scan.scanNumber,
            patientPersistenceId = scan.patientPersistenceId,
            rawStatus = scan.status,
            photosetId = scan.photosetId,
            startDate = scan.startDate,
            createdDate = scan.lastUpdateDate,
            uploadDate = scan.uploadDate,
            uploadDone = scan.uploadDone,
            publicationDate = scan.publicationDate,
            uploadAndComputationDone = scan.uploadAndComputationDone,
            steps = split(scan.steps, "&STEP&"),
            // An unknown name reads as validated, as the photosets request maps it.
            publicStatus = PUBLIC_STATUSES.indexOf(scan.publicStatus).let { if (it < 0) 5 else it + 1 },
            doctorComment = scan.comment.ifEmpty { null },
            photos = split(scan.photosetPhotos, "#&PHOTO&#").map { ScanSerializers.STRING_TO_PHOTO(it) as PhotosetPhoto },
            type = FieldHelper.typeFromString(scan.type),
            patientComment = scan.patientComment.ifEmpty { null },
            createdByPatient = scan.createdByPatient,
            cancelledReason = scan.cancelledReason.ifEmpty { null },
            cancelledByPatient = scan.cancelledByPatient,
            alignerAction = alignerAction,
            dueDate = scan.dueDate,
            examId = scan.examId,
            alignerIndex = scan.alignerIndex,
            isLocal = false,
            isExtra = scan.isExtra,
            monitoringId = scan.monitoringId,
            hasAdapter = scan.hasAdapter,
            persistenceId = scan.persistenceId,
            isFirstScan = canBeFirst && alignerAction != null,
        )
    }

    /** The flow mappings' name for [toDomain]. */
    @JvmStatic
    fun toDataModel(scan: DbPreviousScan, canBeFirst: Boolean): PreviousScan = toDomain(scan, canBeFirst)

    /** The row of a domain scan (its persistence id kept, so a stored scan is replaced). */
    @JvmStatic
    fun toEntity(scan: PreviousScan): DbPreviousScan = DbPreviousScan(
        persistenceId = scan.persistenceId,
        scanNumber = scan.id,
        status = scan.rawStatus,
        patientPersistenceId = scan.patientPersistenceId,
        photosetId = scan.photosetId,
        startDate = scan.startDate,
        lastUpdateDate = scan.createdDate ?: 0L,
        uploadDate = scan.uploadDate,
        uploadDone = scan.uploadDone,
        publicationDate = scan.publicationDate,
        uploadAndComputationDone = scan.uploadAndComputationDone,
        publicStatus = PUBLIC_STATUSES.getOrElse(scan.publicStatus - 1) { "validated" },
        comment = scan.doctorComment ?: "",
        steps = scan.steps.takeIf { it.isNotEmpty() }?.joinToString("&STEP&"),
        photosetPhotos = scan.photos.takeIf { it.isNotEmpty() }?.joinToString("#&PHOTO&#") { ScanSerializers.PHOTO_TO_STRING(it) as String },
        type = FieldHelper.typeToString(scan.type),
        createdByPatient = scan.createdByPatient,
        patientComment = scan.patientComment ?: "",
        cancelledReason = scan.cancelledReason ?: "",
        cancelledByPatient = scan.cancelledByPatient,
        alignerAction = scan.alignerAction?.name,
        dueDate = scan.dueDate,
        examId = scan.examId,
        alignerIndex = scan.alignerIndex,
        isExtra = scan.isExtra,
        monitoringId = scan.monitoringId,
        hasAdapter = scan.hasAdapter,
    )

    // A null or empty column holds no item.
    private fun split(value: String?, separator: String): List<String> =
        if (value.isNullOrEmpty()) emptyList() else value.split(separator).filter { it.isNotEmpty() }
}
