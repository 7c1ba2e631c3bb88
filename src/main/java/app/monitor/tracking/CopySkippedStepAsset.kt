/*
 * Stores a bundled placeholder image as the photo for a skipped step, unless the presenter's
 * current step is SingletonStateF.
 */
package app.monitor.tracking

import app.scan5.ScanPresenter
import app.tutorial2.SingletonStateF
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

internal class CopySkippedStepAsset(
    private val controller: AlignerController
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val presenter = controller.renderer.activityRenderer.owner
        if (presenter.getCurrentStep() !is SingletonStateF) {
            // The use blocks close both the asset stream and the buffered file stream, even if the
            // copy throws, and addPhoto is reached only after the copy completes.
            presenter.context.assets.open("sbpro_skipped_step.jpeg").use { input ->
            val name = presenter.buildName("skipped")
            val outputStream = BufferedOutputStream(FileOutputStream(File(name)), DEFAULT_BUFFER_SIZE)
            outputStream.use { input.copyTo(it) }
            presenter.addPhoto(File(name))
            }
        }
    }
}
