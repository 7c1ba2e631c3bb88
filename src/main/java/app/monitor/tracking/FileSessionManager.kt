/*
 * Holds the state of one tracking log session and writes it out to a file. Each frame comes in
 * through advance, which runs SnapshotCollectJob on the default dispatcher, then counts the frame
 * and keeps its detection result. resolveTargetFile runs the same job and then writes the
 * collected lines to a file on the IO dispatcher. The properties state, pendingFiles and count are
 * second names for instruction, lines and frameCount, so a write through either name changes the
 * same storage. describeStep maps a scan step to the short code used for it.
 */
package app.monitor.tracking

import app.dental.DetectionResult
import app.scan5.ScanInstruction
import app.tutorial2.SingletonStateA
import app.tutorial2.SingletonStateF
import app.tutorial2.ApplianceStep
import app.tutorial2.CloseStep
import app.tutorial2.EnumState
import app.tutorial2.OcclusalDownStep
import app.tutorial2.OcclusalUpStep
import app.tutorial2.OpenStep
import app.tutorial2.PositionedGuide
import app.tutorial2.TiltLeftRightGuide
import app.tutorial2.SingletonStateD.INSTANCE as OcclusalDownStep
import app.tutorial2.SingletonStateE.INSTANCE as OcclusalUpStep
import app.tutorial2.TiltLeftRightGuide.INSTANCE as TiltLeftRightGuide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class FileSessionManager {
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Set once when the manager is created; nothing shown here resets it.
     */
    @JvmField var startTime: Long = System.currentTimeMillis()
    @JvmField var active: Boolean = false
    @JvmField var instruction: ScanInstruction? = null
    @JvmField var fileName: String? = null
    /**
     * This same list object is passed to FileLinesWriter, so the rows present when
     * resolveTargetFile runs are the ones written.
     */
    @JvmField val lines: ArrayList<String> = ArrayList()
    @JvmField var frameCount: Int = 0
    @JvmField var pendingMarker: Float? = null
    @JvmField var latestResult: DetectionResult? = null
    @JvmField var marked: Boolean = false

    /** Whether the presenter has logging on (ScanPresenter.setLogging). */
    @JvmField var finished: Boolean = false

    /** The scan presenter's names for the same fields: the current instruction, the rows still to
     * write (header first) and the frame count. */
    var state: ScanInstruction?
        get() = instruction
        set(value) { instruction = value }
    val pendingFiles: ArrayList<String> get() = lines
    var count: Int
        get() = frameCount
        set(value) { frameCount = value }

    companion object {
        @JvmStatic
        fun describeStep(name: PositionedGuide): String {
            // Equality checks come before the type check. Any EnumState maps to "warmup",
            // and unlisted steps fall back to "unknown".
            return when {
                name == ApplianceStep -> "h-o-c-in"
                name == TiltLeftRightGuide -> "h-c-c-b"
                name == CloseStep -> "h-c-c"
                name == OcclusalUpStep -> "h-oc-f-u"
                name == OcclusalDownStep -> "h-oc-f-d"
                name == OpenStep -> "h-o-c"
                name is EnumState -> "warmup"
                else -> "unknown"
            }
        }
    }

    suspend fun resolveTargetFile(baseName: String): File? {
        // Without a file name, no job runs, nothing is written and the caller gets null.
        if (fileName == null) {
            return null
        }
        withContext(defaultDispatcher) {
            SnapshotCollectJob(this@FileSessionManager, null).invokeSuspend(Unit)
        }
        // The two names are joined with a slash: a baseName of "logs" and a fileName of "a.csv"
        // give logs/a.csv.
        val file = File("$baseName/$fileName")
        withContext(ioDispatcher) {
            FileLinesWriter(file, lines, null).invokeSuspend(Unit)
        }
        return file
    }

    suspend fun advance(state: DetectionResult) {
        // The job runs before frameCount and latestResult are updated, so it is given the values
        // left by the previous call.
        withContext(defaultDispatcher) {
            SnapshotCollectJob(this@FileSessionManager, null).invokeSuspend(Unit)
        }
        frameCount += 1
        latestResult = state
    }
}
