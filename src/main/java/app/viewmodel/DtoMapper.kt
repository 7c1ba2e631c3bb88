/*
 * Turns a photoset photo into a tutorial video or an evaluation, depending on the mode fixed at
 * construction, and gives null when the photo lacks the fields that result needs.
 */
package app.viewmodel

import app.domain.user.PhotosetPhoto
import app.media3.VideoUrl
import photo.PhotoEvaluation

/** Mode 0 maps a photo to its tutorial video, any other mode to its evaluation. */
class DtoMapper(private val owner: ScanDetailViewModel, private val mode: Int) :
    (PhotosetPhoto) -> Any? {
    override fun invoke(photo: PhotosetPhoto): Any? {
        when (mode) {

            0 -> {
                // All three tutorial fields must be non-null, and VideoUrl takes them in the order
                // url, thumbnail, title.
                if (photo.tutoVideoUrl != null
                        && photo.tutoTitle != null
                        && photo.tutoVideoThumbnailUrl != null) {
                    return VideoUrl(photo.tutoVideoUrl, photo.tutoVideoThumbnailUrl, photo.tutoTitle)
                }

                return null
            }
            else -> {
                // Both title and advice are needed, and a null in either falls through to null.
                photo.title?.let { t -> photo.advice?.let { a -> return PhotoEvaluation(t, a) } }

               return null
            }
        }
    }

}
