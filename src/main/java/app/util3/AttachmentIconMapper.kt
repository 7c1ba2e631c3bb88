package app.util3

import app.data.AttachmentFileType

/**
 * The icon drawn for an attachment that has no preview: the document kinds (DICOM, STL, OBJ, DXF,
 * PDF, the ordinals the callers route to the icon) show the document icon; images, video and
 * audio have none.
 */
object AttachmentIconMapper {

    /** R.drawable.ic_cell_document (0x7f080196). */
    private const val DOCUMENT_ICON = 2131231126

    /** The icon resource of [fileType], or null for a kind shown without an icon. */
    @JvmStatic
    fun iconFor(fileType: AttachmentFileType): Int? = when (fileType) {
        AttachmentFileType.DICOM, AttachmentFileType.STL, AttachmentFileType.OBJ,
        AttachmentFileType.DXF, AttachmentFileType.PDF -> DOCUMENT_ICON
        else -> null
    }

    /** The same lookup under the name the attachment page calls it by. */
    @JvmStatic
    fun iconResource(fileType: AttachmentFileType): Int? = iconFor(fileType)
}
