package app.util

import androidx.lifecycle.coroutineScope
import app.dental.PhotoFiles
import app.scan5.ScanPresenter
import app.scan5.delayedErrorJob
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.launch

/** The scan presenter's helper for its timed jobs (the photo-not-taken error: delayedErrorJob). */
class NavigationHelper(val owner: ScanPresenter) {

    /**
     * The shutter step (ShutterStepHandler): takes the target's photo, named after the step and the
     * [angle] it was placed for, with the scan stage's camera. A photo not saved within
     * PhotoFiles.timeout raises the photo-not-taken error (delayedErrorJob). True once the photo is
     * saved and added to the scan's photos; false when the camera failed to take it.
     */
    suspend fun checkShutter(angle: Float): Boolean {
        val presenter = owner
        // The raw long Java holds for a Duration: nanoseconds shifted left by one.
        val timeoutMillis = (PhotoFiles.timeout shr 1).nanoseconds.inWholeMilliseconds
        val errorJob = presenter.lifecycle.coroutineScope.launch { delayedErrorJob(timeoutMillis) }
        return try {
            val path = presenter.buildName(angle.toInt().toString())
            val photo = presenter.navigator.cameraController.takePicture(path)
            presenter.addPhoto(photo.file)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        } finally {
            errorJob.cancel()
        }
    }
}
