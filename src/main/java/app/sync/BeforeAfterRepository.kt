/*
 * Fetches a patient's before/after images and video through the injected FileRepository and
 * prepares the app's local before/after and movies directories. Blocking downloads and directory
 * creation are moved onto the IO dispatcher. The public entry points hand work to
 * runSuspendCatching, and callers unwrap the outcome with getOrThrow, as FileSaveAction does.
 * storeImage runs FileSaveAction, which calls back into getBeforeAfterFileFor (patient lookup,
 * then video download) before copying the file through beforeAfterStore. loadAllRecords creates
 * both directories before it restores and cleans images for each locally stored patient.
 */
package app.sync

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import app.model.Patient
import app.model.Patient3
import app.model.PatientIdentity
import app.storage.FileStore
import app.storage.StorageConfig
import app.coroutines.runSuspendCatching
import app.logging.ClinicLoggerFactory
import app.auth2.FileRepository
import app.domain.user.UserException
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BeforeAfterRepository(
    private val context: Context,
    override val kodein: Kodein,
) : KodeinAware {

    /**
     * Only the download and directory work below switch to this dispatcher; bitmap decoding in
     * loadBitmap runs on the caller's context.
     */
    private val dispatcher = Dispatchers.IO
    @JvmField internal val logger = ClinicLoggerFactory.create(this)

    /**
     * All three dependencies are resolved from kodein when the repository is constructed, so their
     * bindings must already exist then.
     */
    private val patientStore: StorageConfig = kodein.instance()
    private val patientService: FileRepository = kodein.instance()
    /**
     * Public so FileSaveAction can copy the downloaded video through this store.
     */
    val beforeAfterStore: FileStore = kodein.instance()

    internal suspend fun loadBitmap(
        directory: File,
        path: String,
        patientIdentity: Patient3,
    ): Bitmap {
        // downloadFile gets the patient identity, the remote path and the target directory, and
        // yields the local file that is decoded below.
        val beforeAfterFile = withContext(dispatcher) {
            patientService.downloadFile(patientIdentity, path, directory)
        }

        // decodeFile gives null for a missing or undecodable file, and that null is turned into an
        // IllegalStateException naming the file.
        return BitmapFactory.decodeFile(beforeAfterFile.absolutePath)
            ?: throw IllegalStateException("Could not decode the file $beforeAfterFile as a Bitmap.")
    }

    // The patient's before/after video, downloaded into its morphing directory (FileStore.getMorphingFile)
    // as morphing-<url hash>.mp4; FileSaveAction copies it to the shared directory.
    internal suspend fun loadVideoFile(patient: Patient): File {
        val info = patient.beforeAfterInfo ?: error("No before after found for ${patient.cacheKey}")
        // The name comes from hashedFileName applied to the video URL with the "morphing-%1$s%2$s"
        // pattern and the ".mp4" suffix, so the same URL always maps to the same file.
        val file = File(beforeAfterStore.getMorphingFile(patient), beforeAfterStore.hashedFileName(info.videoUrl, "morphing-%1\$s%2\$s", ".mp4"))
        return withContext(dispatcher) {
            patientService.downloadFile(patient.backingAccount, info.videoUrl, file)
        }
    }

    // Resolves the child inside filesDir and rejects any path that escapes it.
    private fun getMoviesDir(): File {
        val filesDir = context.filesDir
        val child = Environment.DIRECTORY_MOVIES
        val file = File(filesDir, child)
        // The check is skipped when filesDir is null; canonicalPath resolves ".." segments and
        // symbolic links before the prefix comparison.
        if (filesDir != null && !file.canonicalPath.startsWith(filesDir.canonicalPath)) {
            throw SecurityException(
                "Trying to create a file outside of the expected directory: File(parent = $filesDir, child = $child)"
            )
        }
        return file
    }

    // Resolves the child inside filesDir and rejects any path that escapes it.
    private fun getBeforeAfterDir(): File {
        val filesDir = context.filesDir
        val child = "beforeAfter"
        val file = File(filesDir, child)
        if (filesDir != null && !file.canonicalPath.startsWith(filesDir.canonicalPath)) {
            throw SecurityException(
                "Trying to create a file outside of the expected directory: File(parent = $filesDir, child = $child)"
            )
        }
        return file
    }

    /**
     * A null from fetchRecord becomes a UserException whose cause is an IllegalArgumentException
     * naming the identity that was looked up.
     */
    internal suspend fun loadPatientOrFail(patientIdentity: PatientIdentity): Patient =
        (patientStore as AccountSyncManager).fetchRecord(patientIdentity) ?: throw UserException(
            "Simulated not logged in error.",
            IllegalArgumentException("No patient found with $patientIdentity"),
        )

    /**
     * mkdirs returns false when a directory already exists, and that result is ignored, so
     * repeated calls are harmless.
     */
    suspend fun loadAllRecords() {
        withContext(dispatcher) {
            getMoviesDir().mkdirs()
        }
        withContext(dispatcher) {
            getBeforeAfterDir().mkdirs()
        }

        // For each patient, restoreImages runs before cleanImages.
        val patients = (patientStore as AccountSyncManager).localStore.fetch()
        for (patient in patients) {
            (beforeAfterStore as FileStore).restoreImages(patient)
            (beforeAfterStore as FileStore).cleanImages(patient)
        }
    }

    /**
     * Runs BeforeAfterImageTask for the identity and returns the caught outcome instead of
     * throwing.
     */
    suspend fun updateRecord(patientIdentity: PatientIdentity) =
        runSuspendCatching { BeforeAfterImageTask(this, patientIdentity).run() }

    /**
     * Patient lookup failures and download failures both end up in the returned outcome.
     */
    suspend fun getBeforeAfterFileFor(patientIdentity: PatientIdentity) =
        runSuspendCatching { loadVideoFile(loadPatientOrFail(patientIdentity)) }

    suspend fun storeImage(patientIdentity: PatientIdentity) =
        runSuspendCatching { FileSaveAction(this, patientIdentity)() }


    companion object {
        /** The before/after directory of [repository], for its Java coroutine bodies (SyncJobRunner). */
        @JvmStatic
        fun getBeforeAfterDir(repository: BeforeAfterRepository): File = repository.getBeforeAfterDir()
    }
}
