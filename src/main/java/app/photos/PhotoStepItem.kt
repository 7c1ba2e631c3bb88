package app.photos

/**
 * One step of a scan's photos as the scan detail screen lists them (PhotosByStepSection): the kind
 * of picture and its photos, as groupScanPhotosContinuation groups them (ScanDetailsPhotos).
 */
typealias PhotoStepItem = photo.PhotoGroup
