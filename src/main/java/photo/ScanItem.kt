package photo

/**
 * The kind of picture a scan step takes (FutureAwaiter.scanItemFor maps step codes to it); the
 * upload states of StatusAdapter carry the one each row shows. ScanItemMessages reads it by
 * position: the photo kinds 4 to 7 in the order of the video kinds 0 to 3.
 */
enum class ScanItem {
    VideoTeethSlightlyPartedAppliance,
    VideoTeethSlightlyParted,
    VideoMouthWideOpen,
    VideoBitingBackTeeth,
    PhotoTeethSlightlyPartedAppliance,
    PhotoTeethSlightlyParted,
    PhotoMouthWideOpen,
    PhotoBitingBackTeeth,
    Unknown,
}
