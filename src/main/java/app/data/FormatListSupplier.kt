/*
 * Each enum constant acts as a no-argument function returning a fixed list of formats: CAD file
 * types, image file types, or an entry per known type.
 */
package app.data

import app.milestone.FormatEntry

enum class FormatListSupplier : () -> List<Any> {
    CAD_FORMATS {
        override fun invoke(): List<Any> = listOf(
            AttachmentFileType.DICOM,
            AttachmentFileType.STL,
            AttachmentFileType.OBJ,
            AttachmentFileType.DXF
        )
    },

    IMAGE_FORMATS {
        override fun invoke(): List<Any> = listOf(
            AttachmentFileType.JPG,
            AttachmentFileType.PNG
        )
    },

    ALL_FORMAT_NAMES {
        // Reads allTypes.value on every call and wraps each type's extension in a FormatEntry.
        override fun invoke(): List<FormatEntry> =
            AttachmentFileType.allTypes.value.map { FormatEntry(it.extension) }
    }
}
