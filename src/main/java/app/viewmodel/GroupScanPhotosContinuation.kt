/*
 * Splits the photos of the previous scan into validated and rejected groups, one group per angle
 * that appears in both the current photo list and the previous scan. Each group holds the previous
 * scan's photos for that angle, and the group's side is decided by the current photos of that
 * angle.
 */
package app.viewmodel

import app.domain.user.PhotosetPhoto
import app.model.Patient
import photo.PhotoGroup
import photo.PhotoUrlAndName

/**
 * Groups the previous scan's photos by angle and splits the groups by whether the current
 * photos of that angle contain none labelled other than "reject_all" in state 1.
 */
suspend fun ScanDetailViewModel.groupScanPhotosContinuation(photos: List<PhotosetPhoto>?, scan: Patient?, forceRefresh: Boolean): ScanDetailsPhotos {
    // A missing scan, a null or empty photo list, or a forced refresh all return two empty lists
    // without fetching anything.
    if (scan == null || photos.isNullOrEmpty() || forceRefresh) {
        return ScanDetailsPhotos(
            validated = emptyList(),
            rejected = emptyList(),
        )
    }

    // A null result from the repository throws IllegalStateException, so callers never get a
    // partial result.
    val previousPhotos =
        scanDetailRepository.fetchLatestScan(
            patient = scan,
            currentScanId = scanKey,
        ) ?: error("Failed to fetch previous scan photos")

    val currentPhotosByAngle = photos.groupBy { it.angle.toScanItem() }
    val previousPhotosByAngle = previousPhotos.groupBy { it.angle.toScanItem() }

    // Angles found only in the previous scan are dropped, and each group carries the previous
    // photo URLs.
    val groups = previousPhotosByAngle.filterKeys(currentPhotosByAngle::containsKey)
        .mapValues { (_, items) -> items.map { PhotoUrlAndName(it.url, it.angle) } }
        .mapNotNull { (scanItem, items) -> if (items.isNotEmpty()) PhotoGroup(scanItem, items) else null }
    // An angle is validated unless one of its current photos has state 1 and a label that is
    // neither null nor "reject_all"; for example, label "blur" with state 1 makes it rejected.
    val validatedMap = currentPhotosByAngle.mapValues { (_, anglePhotos) -> anglePhotos.none { (it.evaluationLabel != null && it.evaluationLabel != "reject_all") && it.state == 1 } }
    val (validated, rejected) = groups.partition { validatedMap[it.scanItem] == true }

    return ScanDetailsPhotos(
        validated = validated,
        rejected = rejected,
    )
}
