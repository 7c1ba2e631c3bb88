package app.viewmodel

import photo.PhotoGroup

/**
 * The previous scan's photo groups of the scan detail screen (groupScanPhotosContinuation): the
 * kinds of picture whose current photos were all accepted, and the kinds with a rejected photo.
 */
data class ScanDetailsPhotos(
    val validated: List<PhotoGroup>,
    val rejected: List<PhotoGroup>,
)
