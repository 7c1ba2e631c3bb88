package app.domain.user

import java.util.Date

/**
 * One photo of a previous scan: when it was taken, its media type and status (Codecs codes), its
 * name and the URLs of the original and the preview.
 */
data class PreviousScanPhoto(
    val date: Date,
    val mediaType: Int,
    val name: String,
    val originalPhotoUrl: String,
    val previewPhotoUrl: String?,
    val status: Int,
) {
    /** The location (angle) the photo shows, as the comparison screen matches photos by it. */
    val locationId: String get() = name

    /** Where the original photo is stored. */
    val originStorageRoute: String get() = originalPhotoUrl
}
