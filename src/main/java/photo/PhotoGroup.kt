package photo

/**
 * The previous scan's photos of one kind of picture (the scan detail screen compares them with the
 * current scan's photos of the same kind, groupScanPhotosContinuation).
 */
data class PhotoGroup(
    val scanItem: ScanItem,
    val items: List<PhotoUrlAndName>,
)
