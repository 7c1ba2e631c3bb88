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
    var startTimeMs: Long = System.currentTimeMillis()
    var sessionActive: Boolean = false
    var currentState: ScanInstruction? = null
    var currentFileName: String? = null
    val capturedFiles: MutableList<File> = mutableListOf()
    var successCount: Int = 0
    var motionLevel: Float? = null
    var model: DetectionResult? = null
    var modelReady: Boolean = false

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
        if (currentFileName == null) {
            return null
        }
        // The continuation finishes on Default before the write on IO begins.
        withContext(defaultDispatcher) {
            StageContinuation(this@FileSessionManager)()
        }
        // For example, baseName "/data/scan" and name "a.jpg" give "/data/scan/a.jpg".
        val file = File("$baseName/$currentFileName")
        withContext(ioDispatcher) {
            CapturedFilesWriter(file, capturedFiles)()
        }
        return file
    }

    suspend fun advance(state: DetectionResult) {
        withContext(defaultDispatcher) {
            StageContinuation(this@FileSessionManager)()
        }
        // The counter and model change only after the continuation returns. If it throws, neither
        // changes.
        successCount += 1
        model = state
    }
}
