/*
 * Bundles several text conversions into one single-argument function object whose invoke branches
 * on the type code fixed at construction. Photoset photos are written to text split by &PHOTO& and
 * parsed back from it. Comments are written as text joined by #&DATE&#, and previous scan photos
 * as text joined by #&THEN&#. One branch tests a string for being non-empty. Every branch casts
 * its argument, so a wrong argument type throws ClassCastException.
 */
package app.db

import app.domain.user.Codecs
import app.domain.user.PhotosetPhoto
import app.domain.user.PreviousScanPhoto
import app.domain.user.ScanComment
import kotlin.jvm.internal.Lambda

class ScanSerializers(arity: Int, @JvmField val type: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (this.type) {
            0 -> {
                val photo = p0 as PhotosetPhoto
                val mediaType = Codecs.mediaTypeToString(photo.mediaType)
                // State 1 writes REJECTED and 2 writes UNKNOWN, the two names the reader maps
                // back; any other state throws before the string is built.
                val state = when (photo.state) {
                    1 -> "REJECTED"
                    2 -> "UNKNOWN"
                    else -> throw NullPointerException()
                }
                // Ten fields, each followed by &PHOTO&, so splitting the result yields eleven
                // parts with an empty last one; a null field is written as the text null.
                StringBuilder().append(photo.id).append("&PHOTO&").append(photo.title).append("&PHOTO&")
                    .append(photo.advice).append("&PHOTO&").append(mediaType).append("&PHOTO&")
                    .append(state).append("&PHOTO&").append(photo.angle).append("&PHOTO&")
                    .append(photo.tutoTitle).append("&PHOTO&").append(photo.tutoVideoUrl).append("&PHOTO&")
                    .append(photo.tutoVideoThumbnailUrl).append("&PHOTO&").append(photo.evaluationLabel)
                    .append("&PHOTO&").toString()
            }
            1 -> {
                (p0 as String).length > 0
            }
            // A string with fewer than ten &PHOTO& parts is read in the older #-separated layout;
            // an empty string lands there and fails in toInt with NumberFormatException.
            2 -> {
                val str = p0 as String
                val parts = str.split("&PHOTO&")
                val parsed: PhotosetPhoto
                if (parts.size < 10) {
                    // older format separated by '#'
                    val legacyParts = str.split("#")
                    // Part 0 is the id, parts 1 and 2 go where the main layout passes title and
                    // advice, and part 3 is the media type; state is fixed at 2, the code the main
                    // layout reads from UNKNOWN.
                    parsed = PhotosetPhoto(legacyParts[0].toInt(), null, "", Codecs.mediaTypeFromString(legacyParts[3]), 2, legacyParts[1], legacyParts[2], null, null, null)
                } else {
                    val id = parts[0].toInt()
                    var title: String? = parts[1]
                    // A field written from null comes back as the text null and is turned back
                    // into null here, as are parts 5 to 9.
                    if (title == "null") title = null
                    val advice = parts[2]
                    val mediaType = Codecs.mediaTypeFromString(parts[3])
                    val stateName = parts[4] ?: throw NullPointerException("Name is null")
                    val state = when (stateName) {
                        "REJECTED" -> 1
                        "UNKNOWN" -> 2
                        else -> throw IllegalArgumentException("No enum constant com.h43.jalrarix.data.PhotoState.$stateName")
                    }
                    var aprox: String? = parts[5]
                    if (aprox == "null") aprox = null
                    var tutoTitle: String? = parts[6]
                    if (tutoTitle == "null") tutoTitle = null
                    var tutoVideoUrl: String? = parts[7]
                    if (tutoVideoUrl == "null") tutoVideoUrl = null
                    var tutoVideoThumbnailUrl: String? = parts[8]
                    if (tutoVideoThumbnailUrl == "null") tutoVideoThumbnailUrl = null
                    var evaluationLabel: String? = parts[9]
                    if (evaluationLabel == "null") evaluationLabel = null
                    // Argument order differs from text order: evaluationLabel moves to second
                    // place, and title and advice move to sixth and seventh.
                    parsed = PhotosetPhoto(id, evaluationLabel, aprox.orEmpty(), mediaType, state, title, advice, tutoTitle, tutoVideoUrl, tutoVideoThumbnailUrl)
                }
                parsed
            }
            3 -> {
                val comment = p0 as ScanComment
                // E.g. time 1000 and comment ok give 1000#&DATE&#ok.
                comment.date.time.toString() + "#&DATE&#" + comment.comment
            }
            // Produces exactly the same text as code 3.
            4 -> {
                val comment = p0 as ScanComment
                comment.date.time.toString() + "#&DATE&#" + comment.comment
            }
            5 -> {
                val scanPhoto = p0 as PreviousScanPhoto
                val time = scanPhoto.date.time.toString()
                val mediaType = Codecs.mediaTypeToString(scanPhoto.mediaType)
                val status = Codecs.statusToString(scanPhoto.status)
                // Six fields joined by #&THEN&# with no trailing separator, unlike the photo
                // format.
                time + "#&THEN&#" + mediaType + "#&THEN&#" + scanPhoto.name + "#&THEN&#" + scanPhoto.originalPhotoUrl + "#&THEN&#" + scanPhoto.previewPhotoUrl + "#&THEN&#" + status
            }
            else -> {
                // Same output as code 5; reached for code 6 and for any code above it.
                val scanPhoto = p0 as PreviousScanPhoto
                val time = scanPhoto.date.time.toString()
                val mediaType = Codecs.mediaTypeToString(scanPhoto.mediaType)
                val status = Codecs.statusToString(scanPhoto.status)
                time + "#&THEN&#" + mediaType + "#&THEN&#" + scanPhoto.name + "#&THEN&#" + scanPhoto.originalPhotoUrl + "#&THEN&#" + scanPhoto.previewPhotoUrl + "#&THEN&#" + status
            }
        }
    }

    /**
     * Shared single-argument instances, one per branch code from 0 through 6.
     */
    companion object {
        @JvmField
        val PHOTO_TO_STRING = ScanSerializers(1, 0)

        @JvmField
        val IS_NOT_EMPTY = ScanSerializers(1, 1)

        @JvmField
        val STRING_TO_PHOTO = ScanSerializers(1, 2)

        @JvmField
        val COMMENT_TO_STRING = ScanSerializers(1, 3)

        @JvmField
        val OTHER_COMMENT_TO_STRING = ScanSerializers(1, 4)

        @JvmField
        val SCAN_PHOTO_TO_STRING = ScanSerializers(1, 5)

        @JvmField
        val OTHER_SCAN_PHOTO_TO_STRING = ScanSerializers(1, 6)
    }
}
