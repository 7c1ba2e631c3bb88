/*
 * Scans the session's configured photo while a timeout watcher runs, then passes the result on.
 * Before scanning, any earlier timeoutJob gets c(null), and a new job started through E_2.D runs a
 * TimeoutWatcher. The finally block calls c(null) on the current job whether scanPhoto returns or
 * throws. The result then goes to metadataBuilder. If E_2.y(scope) holds and the session is at
 * stage 3, the stage moves to 4, the scanner is closed, the pipeline runs and the presenter is
 * told about the photo.
 */
package app.scan6

import kotlinx.coroutines.CoroutineScope as D_2
import Sf.E_2
import app.dental.PhotoTimeouts

internal class MetadataLoader(private val host: ScanSession) {

    suspend fun load(scope: D_2) {
        val result = try {
            val timeoutDuration = PhotoTimeouts.PHOTO_TIMEOUT_MILLIS

            val previousTimeout = host.timeoutJob
            if (previousTimeout != null) {
                previousTimeout.c(null)
            }

            // Reports an error if scanning the photo takes longer than the timeout.
            val watcher = TimeoutWatcher(timeoutDuration, host)
            host.timeoutJob = E_2.D(
                host.context,
                null,
                0,
                { watcher.run() },
                3
            )

            host.scanner.scanPhoto(host.config.photoPath)
        } finally {
            val timeoutJob = host.timeoutJob
            if (timeoutJob != null) {
                timeoutJob.c(null)
            }
        }

        host.metadataBuilder.dispatchEvent(result)
        if (E_2.y(scope)) {
            // Only stage 3 advances to 4. A later load that finds stage 4 skips closing the
            // scanner and running the pipeline again.
            if (host.stage == 3) {
                host.stage = 4
                host.scanner.close()

                host.metadataBuilder.runPipeline()
                val presenter = host.presenter
                val path = result.photo.getPath()

                val paths = presenter.photoPaths
                // Cleared before adding, so the presenter keeps only this one scanned path.
                paths.clear()
                paths.add(path)
                presenter.onPhotosChanged()
            }
        }
    }
}
