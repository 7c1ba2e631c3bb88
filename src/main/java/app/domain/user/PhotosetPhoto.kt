/*
 * One photo slot in a photoset: its id, angle, integer media type and state, and optional label,
 * texts and tutorial video links.
 */
package app.domain.user

data class PhotosetPhoto(
    val id: Int,
    val evaluationLabel: String?,
    val angle: String,
    val mediaType: Int,
    val state: Int,
    val title: String?,
    val advice: String?,
    val tutoTitle: String?,
    val tutoVideoUrl: String?,
    val tutoVideoThumbnailUrl: String?
) {
    override fun toString() = buildString {
        append("PhotosetPhoto(")
        append("id=${id}")
        append(", evaluationLabel=${evaluationLabel}")
        append(", angle=${angle}")
        // mediaType and state are printed as names through Codecs rather than as raw ints. Every
        // other field is printed as is, and a null field appears as "null".
        append(", mediaType=${mediaType.let(Codecs::mediaTypeName)}")
        append(", state=${state.let(Codecs::stateName)}")
        append(", title=${title}")
        append(", advice=${advice}")
        append(", tutoTitle=${tutoTitle}")
        append(", tutoVideoUrl=${tutoVideoUrl}")
        append(", tutoVideoThumbnailUrl=${tutoVideoThumbnailUrl}")
        append(")")
    }
}
