package app.viewmodel

import app.domain.user.PhotosetPhoto
import app.model.Patient

/**
 * The body of ScanDetailViewModel.submitScanFiles: the scan's photos grouped against the previous
 * scan's ([groupScanPhotosContinuation]), as loadImages runs it; [force] skips the previous scan.
 */
internal class ScanFilesTask(
    private val owner: ScanDetailViewModel,
    private val files: List<*>,
    private val profile: Patient,
    private val force: Boolean,
) : suspend () -> ScanDetailsPhotos {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): ScanDetailsPhotos =
        owner.groupScanPhotosContinuation(files as List<PhotosetPhoto>, profile, force)
}
