package app.monitor.tracking

import app.dental.DetectionResult
import app.scan5.ScanInstruction
import app.tutorial2.SingletonStateA
import app.tutorial2.SingletonStateF
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Holds per-session scan state in plain fields that are read and written from both the Default and
 * IO dispatchers.
 */
internal class FileSessionManager {
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField var startTime: Long = System.currentTimeMillis()
    @JvmField var active: Boolean = false
    @JvmField var instruction: ScanInstruction? = null
    @JvmField var fileName: String? = null
    @JvmField val lines: ArrayList<String> = ArrayList()
    @JvmField var frameCount: Int = 0
    @JvmField var pendingMarker: Float? = null
    @JvmField var latestResult: DetectionResult? = null
    @JvmField var marked: Boolean = false

    companion object {
        @JvmStatic
        fun describeStep(name: SingletonStateA): String {
            // Equality checks come before the type check. Any SingletonStateF maps to "warmup",
            // and unlisted steps fall back to "unknown".
            return when {
                name == SingletonStateA.Delta -> "h-o-c-in"
                name == SingletonStateA.Gamma -> "h-c-c-b"
                name == SingletonStateA.Beta -> "h-c-c"
                name == SingletonStateA.Epsilon -> "h-oc-f-u"
                name == SingletonStateA.Zeta -> "h-oc-f-d"
                name == SingletonStateA.Alpha -> "h-o-c"
                name is SingletonStateF -> "warmup"
                else -> "unknown"
            }
        }
    }

    suspend fun resolveTargetFile(baseName: String): File? {
        // Without a current file name nothing is written, and the stage continuation is not run
        // either.
        if (fileName == null) {
            return null
        }
        // The continuation finishes on Default before the write on IO begins.
        withContext(defaultDispatcher) {
            SnapshotCollectJob(this@FileSessionManager, null).invokeSuspend(Unit)
        }
        // For example, baseName "/data/scan" and name "a.jpg" give "/data/scan/a.jpg".
        val file = File("$baseName/$fileName")
        withContext(ioDispatcher) {
            FileLinesWriter(file, lines, null).invokeSuspend(Unit)
        }
        return file
    }

    suspend fun advance(state: DetectionResult) {
        withContext(defaultDispatcher) {
            SnapshotCollectJob(this@FileSessionManager, null).invokeSuspend(Unit)
        }
        // The counter and model change only after the continuation returns. If it throws, neither
        // changes.
        frameCount += 1
        latestResult = state
    }
}
