/*
 * Rebuilds a stored previous-scan row as its domain object. Epoch-millisecond columns become
 * Dates, and nullable columns stay null. Enum names are resolved with valueOf. Joined text columns
 * are split on their separators, and each comment or photo is then split again into its own
 * fields.
 */
package app.util3

import animation.FieldHelper
import app.db.PreviousScanV2 as DbPreviousScanV2
import app.domain.user.Codecs
import app.domain.user.PreviousScanPhoto
import app.domain.user.PreviousScanPhotos
import app.domain.user.PreviousScanV2
import app.domain.user.ScanComment
import app.domain.user.ScanStatus
import app.equipment.Equipment
import app.messaging.AlignerAction
import java.util.Date

/**
 * Reads a stored scan row back into its domain form: the inverse of what PreviousScanReplaceCoroutine
 * writes (steps joined with "&STEP&", comments with "#&COM&#", photos with "#&PHOTO&#", each in the
 * ScanSerializers form).
 */
object ItemMapper {

    /**
     * A stored name with no matching enum constant makes valueOf throw IllegalArgumentException.
     * The arguments follow PreviousScanV2's constructor order.
     */
    @JvmStatic
    fun toPreviousScanV2(scan: DbPreviousScanV2): PreviousScanV2 = PreviousScanV2(
        scan.accountUserId,
        scan.patientId,
        scan.scanId,
        Date(scan.dueDate),
        scan.expiredDate?.let { Date(it) },
        scan.startDate?.let { Date(it) },
        scan.uploadDate?.let { Date(it) },
        scan.publicationDate?.let { Date(it) },
        FieldHelper.typeFromString(scan.type),
        ScanStatus.valueOf(scan.status),
        splitNotEmpty(scan.expectedImageModeSteps, "&STEP&"),
        splitNotEmpty(scan.expectedHybridModeSteps, "&STEP&"),
        splitNotEmpty(scan.steps, "&STEP&"),
        scan.alignerIndex,
        scan.alignerChangeInstruction?.let { AlignerAction.valueOf(it) },
        scan.alignerChangeComment,
        splitNotEmpty(scan.patientComments, "#&COM&#").map(::toComment),
        splitNotEmpty(scan.doctorComments, "#&COM&#").map(::toComment),
        scan.scanbox?.let { Equipment.valueOf(it) },
        scan.monitoring?.let { fromCacheSession(it) },
        PreviousScanPhotos(
            splitNotEmpty(scan.photos.cropped, "#&PHOTO&#").map(::toPhoto),
            splitNotEmpty(scan.photos.extracted, "#&PHOTO&#").map(::toPhoto),
        ),
        scan.hasAdapter,
    )

    // An empty column holds no item (joining an empty list writes "").
    private fun splitNotEmpty(value: String, separator: String): List<String> =
        if (value.isEmpty()) emptyList() else value.split(separator)

    private fun toComment(value: String): ScanComment {
        // Limit 2 keeps any later separator inside the text: "1700#&DATE&#a#&DATE&#b" gives time
        // 1700 and text "a#&DATE&#b". A value with no separator throws IndexOutOfBoundsException
        // on destructuring.
        val (time, comment) = value.split("#&DATE&#", limit = 2)
        return ScanComment(Date(time.toLong()), comment)
    }

    private fun toPhoto(value: String): PreviousScanPhoto {
        // The six fields are, in order: time in milliseconds, media type, two strings, an optional
        // string, and status. Fewer than six parts throws, and extra parts are ignored.
        val parts = value.split("#&THEN&#")
        return PreviousScanPhoto(
            Date(parts[0].toLong()),
            Codecs.mediaTypeFromString(parts[1]),
            parts[2],
            parts[3],
            parts[4].takeIf { it != "null" },
            Codecs.statusFromString(parts[5]),
        )
    }
}
