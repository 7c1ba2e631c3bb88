package avatar

/**
 * The scan's capture mode, as the scan metadata names it (see PhotoScanner).
 */
enum class ScanMode {
    PHOTO,
    CHEEK_RETRACTOR,
    SCANBOX_ORIGINAL,
    SCANBOX_PRO,
    SCANBOX_PRO_3D,
}
