package photo

/**
 * The kind of picture a scan step takes (FutureAwaiter.scanItemFor maps step codes to it); the
 * upload states of StatusAdapter carry the one each row shows.
 */
enum class ScanItem {
    VideoTeethSlightlyPartedAppliance,
    VideoTeethSlightlyParted,
    VideoMouthWideOpen,
    VideoBitingBackTeeth,
    PhotoTeethSlightlyPartedAppliance,
    PhotoTeethSlightlyParted,
    PhotoBitingBackTeeth,
    PhotoMouthWideOpen,
    Unknown,
}
