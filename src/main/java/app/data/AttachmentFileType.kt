package app.data

/**
 * Kind of a message attachment. Callers branch on the ordinal: 0-3 and 7 show a file icon,
 * 4 (GIF) loads as an animation, 5, 6 and 8 load as images, 9-11 are audio.
 */
enum class AttachmentFileType {
    DICOM, STL, OBJ, DXF, GIF, JPG, PNG, PDF, MP4_VIDEO, MP4_AUDIO, MP3, MPEG_AUDIO
}
