/*
 * Lays out the app's on-disk storage as path strings and File objects. Persistent data sits under
 * the internal files directory as accounts/, then an environment segment, then the account id,
 * then patients, then scans. The cache directory mirrors that tree for attachments, before-after
 * and morphing files, next to fixed folders for APKs and resized images. Every path builder chains
 * to accountPath or cacheAccountPath, and those call environmentSegment, so changing one segment
 * moves all files below it. The suspend wrappers run blocking disk and network work on the IO
 * dispatcher and often hand it to separate action or job objects.
 */
package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import app.capture.Scan
import app.capture.ScanTask
import app.auth2.EnvironmentRepository as EnvironmentProvider
import app.di2.KodeinAwareImpl as AppKodein
import app.auth2.FileRepository as Downloader
import app.files.FileHelper
import app.logging.ClinicLogger as Logger
import app.logging.ClinicLoggerFactory
import app.model.Patient3 as Account
import app.model.EnvAuth
import app.model.Patient
import app.worker.progress.ProgressReporter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.util.Date
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FileStore(
    @JvmField val context: Context,
    kodein: AppKodein
) : KodeinAware, FileStorage, ImageProcessor {
    /**
     * Exposes the constructor's container so that instance() lookups resolve from it; the three
     * fields below are resolved while the object is built, so the container must already bind
     * their types.
     */
    override val kodein: Kodein = kodein

    /**
     * Passed to FileProvider.getUriForFile in getAvatarUri; it must match the provider declared
     * for the app, or getUriForFile throws IllegalArgumentException.
     */
    @JvmField val fileProviderAuthority = "com.example.monitoring.fileprovider"
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val logger: Logger = ClinicLoggerFactory.create(this)
    private val fileHelper: FileHelper = kodein.instance()
    val downloader: Downloader = kodein.instance()
    private val environment: EnvironmentProvider = kodein.instance()

    private val baseDir = context.filesDir
    /**
     * The root ends with '/', so segments are appended by plain concatenation: a "staging"
     * environment and account 42 give ".../accounts/staging/42/".
     */
    @JvmField val filesAccountsRoot: String = "${baseDir.absolutePath}/accounts/"
    @JvmField val cacheDir: File = context.cacheDir
    @JvmField val cacheAccountsRoot: String = "${cacheDir.absolutePath}/accounts/"
    /**
     * These File objects are built once, at construction; scopedFile only checks the path and
     * creates no directory.
     */
    private val avatarsDir = scopedFile(baseDir, "avatars")
    val capturedImagesDir: File = scopedFile(scopedFile(baseDir, "images"), "captured")
    private val filesDir = scopedFile(cacheDir, "files")
    @JvmField val dopDir = scopedFile(cacheDir, "dop")
    private val apksDir = scopedFile(cacheDir, "apks")
    /**
     * The partial and the finished APK share one folder under fixed names.
     */
    @JvmField val apkToInstallPartFile = scopedFile(apksDir, "apk-to-install.part")
    @JvmField val apkToInstallFile = scopedFile(apksDir, "apk-to-install.apk")
    @JvmField val attachmentsDir = scopedFile(cacheDir, "attachments")

    // Builds File(parent, child) and refuses children that resolve outside of the parent directory.
    private fun scopedFile(parent: File?, child: String): File {
        val file = File(parent, child)
        // The canonical path resolves ".." and symlinks: the child "../x" under /data/files
        // becomes /data/x, which fails the prefix test and throws. A null parent skips the check,
        // and the file resolves against the working directory.
        if (parent != null && !file.canonicalPath.startsWith(parent.canonicalPath)) {
            throw SecurityException(
                "Trying to create a file outside of the expected directory: File(parent = $parent, child = $child)"
            )
        }
        return file
    }

    /**
     * False both when the file is absent and when delete fails, for example on a directory that
     * still has entries.
     */
    fun deleteFile(file: File): Boolean {
        var success = false
        if (file.exists()) {
            success = file.delete()
        }
        return success
    }

    /**
     * Deletes children before their directory so it is empty when its own delete runs; the result
     * reports only the top file. A null listFiles result (an I/O error) skips the children.
     */
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
        return deleteFile(file)
    }

    fun deleteByPath(path: String) {
        deleteRecursively(File(path))
    }

    /**
     * The production environment maps to an empty segment, so its accounts sit directly at
     * accounts/<accountId>/.
     */
    fun accountPath(account: Account): String {
        var envPrepared = environmentSegment(account.kind.env)
        return "$filesAccountsRoot$envPrepared${account.accountId}/"
    }

    fun scanDirPath(scan: Scan): String {
        val accountPd = patientDirPath(scan.patient)
        val scansDir = "scans/"
        // Demo scans of one patient share a single "demo/" folder; any other scan without a
        // persistence id throws.
        val scanFolder = if (scan.isDemo) {
            "demo/"
        } else {
            val persistenceId = scan.persistenceId
                ?: throw IllegalArgumentException("the scan must be persisted in db before accessing its files")
            "$persistenceId/"
        }
        // Example: patient dir ".../patients/7/" and scan id 15 give ".../patients/7/scans/15/".
        return "$accountPd$scansDir$scanFolder"
    }

    /**
     * The production id is looked up by name and compared with env.name.value. A "dev" environment
     * is keyed by the 32-bit hash of its URL, so dev servers with different URLs get separate
     * folders; any other environment uses its name.
     */
    fun environmentSegment(env: EnvAuth): String {
        return if (env.name.value == environment.getEnvironmentIdByName("production")) {
            ""
        } else {
            val name = env.name
            if (name.value == "dev") {
                Base64.encodeToString(
                    BigInteger.valueOf(env.url.hashCode().toLong()).toByteArray(), Base64.URL_SAFE
                ) + "/"
            } else {
                "${name.value}/"
            }
        }
    }
    /**
     * Mirrors accountPath under the cache root, so this tree can be emptied without touching the
     * account's persistent files.
     */
    fun cacheAccountPath(account: Account) = "$cacheAccountsRoot${environmentSegment(account.kind.env)}${account.accountId}/"

    fun patientDirPath(patient: Patient) =
        "${accountPath(patient.backingAccount)}patients/${patient.profileId}/"

    fun patientCacheDir(patient: Patient) =
        File("${cacheAccountPath(patient.backingAccount)}patients/${patient.profileId}/")

    fun getBeforeAfterFile(patient: Patient): File = scopedFile(patientCacheDir(patient), "before-after")

    fun getMorphingFile(patient: Patient): File = scopedFile(patientCacheDir(patient), "morphing")

    /**
     * Calling this creates the per-URL directory and refreshes the file's timestamp, even when it
     * only looks up the file; on a missing file setLastModified returns false rather than
     * throwing.
     */
    fun getAttachmentFile(account: Account, url: String): File {
        val attachmentsPath = "${cacheAccountPath(account)}attachments/"
        // One directory per attachment URL, keyed by the URL's hash
        val dir = scopedFile(File(attachmentsPath), url.hashCode().toString())
        dir.mkdirs()
        val file = scopedFile(dir, URLUtil.guessFileName(url, null, null))
        try {
            file.setLastModified(System.currentTimeMillis())
        } catch (e: Throwable) {
            // Best effort only
        }
        return file
    }

    // The attachment of the account already downloaded from url (FileDownloader stores it under
    // getAttachmentFile); null while it is not there.
    fun getFile(account: Account, url: String): File? = getAttachmentFile(account, url).takeIf { it.exists() }

    // getFile, read again every second, each change emitted: a download finished by the worker
    // shows up here.
    fun observeFile(account: Account, url: String): Flow<File?> = flow {
        // Polls until the collector cancels, since delay is a cancellation point. Each poll also
        // runs mkdirs and the timestamp refresh in getAttachmentFile. Files compare by path, so a
        // collector sees null and then the file once it appears.
        while (true) {
            emit(withContext(dispatcher) { getFile(account, url) })
            delay(1000L)
        }
    }.distinctUntilChanged()

    /**
     * The format receives the encoded key hash and then the suffix. NO_WRAP and NO_PADDING keep
     * '\n' and '=' out of the name, and keys with equal hashCode get the same name.
     */
    fun hashedFileName(key: String, format: String, suffix: String): String = String.format(
        format,
        Base64.encodeToString(
            BigInteger.valueOf(key.hashCode().toLong()).toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        ),
        suffix
    )

    fun getAvatarFile(name: String, source: AccessMode): File {
        val file = avatarFile(avatarsDir, name)
        // Ordinal 1 returns the internal file whether or not it exists; ordinals 0 and 2 may fall
        // back to the external copy.
        when (source.ordinal) {
            1 -> return file
            0, 2 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
        // Falls back to an avatar stored on external storage
        if (!file.exists()) {
            val externalFile = getExternalPictureFile(name)
            if (externalFile != null && externalFile.exists()) {
                return externalFile
            }
        }
        // When neither copy exists, the internal path is returned anyway.
        return file
    }

    fun getExternalPictureFile(name: String): File? {
        var picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // Any state other than mounted, read-only included, counts as no external storage.
        if (picturesDir != null && Environment.getExternalStorageState(picturesDir) != Environment.MEDIA_MOUNTED) {
            picturesDir = null
        }

        return picturesDir?.let { avatarFile(it, name) }
    }

    /**
     * Name "42" gives "42-avatar.jpg"; a name containing "../" makes scopedFile throw.
     */
    fun avatarFile(parent: File, name: String) = scopedFile(
        parent,
        String.format("%s-avatar.jpg", name)
    )

    /**
     * A Pictures folder inside the internal files directory, not the cache directory; each read
     * builds a new File.
     */
    val defaultCacheFile: File
        get() {
            val dirName: String = Environment.DIRECTORY_PICTURES
            return scopedFile(
                baseDir,
                dirName
            )
        }

    val sharedDir: File
        get() {
            val dirName = "Shared"
            // This local shadows the baseDir field, so the folder lands under cacheDir.
            val baseDir = cacheDir
            return scopedFile(
                baseDir,
                dirName
            )
        }

    /**
     * A null lookup result yields null; otherwise the file becomes a content Uri, and FileProvider
     * requires it to lie under a path configured for the authority.
     */
    suspend fun getAvatarUri(): Uri? = withContext(dispatcher, CacheFileLookupAction(this, null) as suspend CoroutineScope.() -> File?)?.let {
        FileProvider.getUriForFile(context, fileProviderAuthority, it)
    }

    override suspend fun getDownloadSize(account: Account, filePath: String): Long? = try {
        // The content length the server announces for the file; a failed request gives null below.
        downloader.fetchFromAccount(account, filePath).getOrThrow() as Long?
    } catch (e: CancellationException) {
        // Rethrown so cancellation still reaches the caller; any other failure, a failed Result or
        // a failed cast included, becomes null.
        throw e
    } catch (e: Throwable) {
        null
    }
    suspend fun resizeImage(imageFile: File, maxSizeBytes: Int): File =
        withContext(dispatcher) { resizeImageBody(imageFile, maxSizeBytes) }

    // Body of resizeImage: the image turned upright and shrunk under maxSizeBytes (decodeScaledBitmap),
    // saved as a new JPEG in the files cache; an image that cannot be decoded is answered unchanged.
    @Suppress("UNCHECKED_CAST")
    private suspend fun CoroutineScope.resizeImageBody(imageFile: File, maxSizeBytes: Int): File {
        val bitmap = decodeScaledBitmap(this@FileStore, imageFile, maxSizeBytes) ?: return imageFile
        filesDir.mkdirs()
        // createTempFile adds a unique part to the "resized" prefix, so concurrent resizes never
        // overwrite each other.
        val file = File.createTempFile("resized", ".jpg", filesDir)
        (BitmapSaveAction(file, this@FileStore, bitmap, Bitmap.CompressFormat.JPEG, 90, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        return file
    }


    /**
     * Runs compressBitmapBody on the IO dispatcher.
     */
    override suspend fun compressBitmap(bitmap: Bitmap, quality: Float): Bitmap =
        withContext(dispatcher) { compressBitmapBody(bitmap, quality) }
    // The step's captured frames (files or their paths) as the one file its upload sends: the
    // archive zipScanImages writes (BaseScanPresenter).
    fun saveFrames(scan: Scan, task: ScanTask, frames: List<*>): String =
        zipScanImages(scan, task, frames.map { it.toString() })

    fun zipScanImages(scan: Scan, task: ScanTask, filesPaths: List<String>): String {
        // The archive is named after the task title and written into the scan directory;
        // FileOutputStream throws if that directory does not exist yet.
        val archivePath = scanDirPath(scan) + String.format("%s.zip", task.title)
        ZipOutputStream(FileOutputStream(archivePath)).use { zipOutputStream ->
            zipOutputStream.setLevel(Deflater.NO_COMPRESSION)
            // Entries are named "<prefix>-<n>.jpg", numbered per file name prefix (text before the first '-')
            val counters = LinkedHashMap<CharSequence, Int>()
            // Paths whose files are missing are skipped and use up no number.
            filesPaths.map { File(it) }.filter { it.exists() }.forEach { file ->
                val prefix = file.name.subSequence(0, file.name.indexOf('-'))
                val count = counters[prefix] ?: 0
                zipOutputStream.putNextEntry(ZipEntry("$prefix-$count.jpg"))
                BufferedInputStream(FileInputStream(file), 8192).use { it.copyTo(zipOutputStream) }
                zipOutputStream.closeEntry()
                counters[prefix] = count + 1
            }
        }
        return archivePath
    }

    suspend fun fetchResult(reporter: ProgressReporter): Result<File> =
        withContext(dispatcher) { TempFileRenamer(this@FileStore, reporter).rename() }

    suspend fun downloadFile(
        account: Account,
        filePath: String,
        reporter: ProgressReporter
    ): Result<File> = withContext(dispatcher) { AttachmentFetcher(this@FileStore, filePath, account, reporter).fetch() }
    suspend fun writeFile(fileContent: File): Any? = withContext(dispatcher) { cleanParentDirectory(fileContent) }
    suspend fun copyToStorage(file: File) = withContext(dispatcher) { copyToStorageBody(file) }
    suspend fun removeFile(filePath: File) = withContext(dispatcher) { deleteFile(filePath) }
    suspend fun removeScan(scan: Scan) {
        // Deletes the whole scan directory, archives included; for a demo scan that is the
        // patient's shared demo folder.
        withContext(dispatcher) { deleteByPath(scanDirPath(scan)) }
    }
    /**
     * The three actions run one after another on the IO dispatcher, and only the last one receives
     * the cutoff date.
     */
    suspend fun cleanupOlderThan(modified: Date) {
        withContext(dispatcher, ReadCacheFileAction(this, null) as suspend CoroutineScope.() -> Any?)
        withContext(dispatcher, ReadStoredFileAction(this, null) as suspend CoroutineScope.() -> Any?)
        withContext(dispatcher, DeleteOldFilesAction(this, modified, null) as suspend CoroutineScope.() -> Any?)
    }

    // Creates the scan's directory when missing; true when it exists afterwards.
    suspend fun ensureEntryDir(scan: Scan): Any? = withContext(dispatcher, EnsureEntryDirJob(this, scan, null) as suspend CoroutineScope.() -> Any?)

    suspend fun getFileUri(file: File): Any? = withContext(dispatcher, GetFileUriJob(this, file, null) as suspend CoroutineScope.() -> Any?)

    companion object {
        const val DEFAULT_MODE = 0
        // Equals 86,400,000 ms when converted, the value MAX_CACHE_AGE holds.
        val ONE_DAY = 1.toDuration(DurationUnit.DAYS)

        val SIXTY_DAYS = 60.toDuration(DurationUnit.DAYS)

        /** How long a cached account file is kept unused (TrimCacheJob), in milliseconds: [ONE_DAY]. */
        @JvmField
        val MAX_CACHE_AGE: Long = ONE_DAY.inWholeMilliseconds
    }
}
