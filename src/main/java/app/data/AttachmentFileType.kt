package app.data

/**
 * Kind of a message attachment. Callers branch on the ordinal: 0-3 and 7 show a file icon,
 * 4 (GIF) loads as an animation, 5, 6 and 8 load as images, 9-11 are audio.
 * [mimeType] is the type the backend and the system give the file, [extensions] the file name
 * endings of the kind (the first is the one shown), [code] 1 for the audio kinds (a message whose
 * attachment has code 1 is an audio message) and 0 for the others.
 */
enum class AttachmentFileType(
    @JvmField val mimeType: String,
    @JvmField val extensions: List<String>,
    @JvmField val code: Int,
) {
    DICOM("application/dicom", listOf("dcm"), 0),
    STL("model/stl", listOf("stl"), 0),
    OBJ("model/obj", listOf("obj"), 0),
    DXF("image/vnd.dxf", listOf("dxf"), 0),
    GIF("image/gif", listOf("gif"), 0),
    JPG("image/jpeg", listOf("jpg", "jpeg"), 0),
    PNG("image/png", listOf("png"), 0),
    PDF("application/pdf", listOf("pdf"), 0),
    MP4_VIDEO("video/mp4", listOf("mp4"), 0),
    MP4_AUDIO("audio/mp4", listOf("m4a"), 1),
    MP3("audio/mp3", listOf("mp3"), 1),
    MPEG_AUDIO("audio/mpeg", listOf("mpga", "mpeg"), 1);

    /** The extension shown for the kind. */
    @JvmField
    val extension: String = extensions.first()

    /** True for the audio kinds (code 1), whose messages play in the audio controller. */
    @JvmField
    val isAudio: Boolean = code == 1

    companion object {
        /** Every kind, in declaration order. */
        @JvmField
        val allTypes: Lazy<List<AttachmentFileType>> = lazy { entries.toList() }

        /**
         * The MIME types of the picture kinds (FormatListSupplier.IMAGE_FORMATS): a picked file of
         * one of them is drawn on before it is sent (TraceUtils.isInMimeTypeList), the others are sent.
         */
        @JvmField
        val mimeTypes: Lazy<List<String>> = lazy { FormatListSupplier.IMAGE_FORMATS().map { (it as AttachmentFileType).mimeType } }

        /** The kind of the given MIME type, or null for a type no kind has. */
        @JvmStatic
        fun findByKey(mimeType: String): AttachmentFileType? = entries.firstOrNull { it.mimeType == mimeType }
    }
}
