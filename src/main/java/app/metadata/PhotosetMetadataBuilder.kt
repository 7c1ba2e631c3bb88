package app.metadata

import android.content.Context
import app.scan5.MediaSessionFactory
import app.tutorial2.BaseTutorialStep
import java.io.File

/**
 * Builds the metadata file of one photoset while the scan runs (avatar.PhotoScanner): jobs are
 * added per photo, runPipeline waits for them and writes the file, cancelJobs drops them.
 */
interface PhotosetMetadataBuilder {
    /** Time spent on each step, in milliseconds (written into the metadata). */
    val durationTracker: MutableMap<BaseTutorialStep, Long>

    suspend fun runPipeline(): File?

    fun cancelJobs()
}

/** A builder writing [file] for the photoset [name]; non-fatal errors go to [onError]. */
fun PhotosetMetadataBuilder(file: File, name: String, context: Context, onError: (Throwable) -> Unit): PhotosetMetadataBuilder =
    MediaSessionFactory().buildResult(file, name, context) { onError(it as Throwable) }
