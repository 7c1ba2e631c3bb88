/*
 * Turns file-system events into signals on a coroutine channel. Each event whose name matches the
 * watched file sends Unit into the producer scope held by the shared context. A deletion replaces
 * the observer stored in the shared reference with a new one built from the same file, mask and
 * context.
 */
package app.watch

import android.os.FileObserver
import app.util3.MiscUtils
import callbacks.BeforeAfterInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import java.io.File
import kotlin.jvm.internal.Ref

class FileChangeObserver : FileObserver {
    /**
     * Shared with the watch coroutine: it supplies the watched file, the producer scope, the
     * holder of the current observer and the mask reused when an observer is rebuilt.
     */
    val context: BeforeAfterInfo

    constructor(
        file: File, mask: Int,
        context: BeforeAfterInfo,
    ) : super(file, mask) {
        this.context = context
    }

    constructor(
        path: String, mask: Int,
        context: BeforeAfterInfo,
    ) : super(path, mask) {
        this.context = context
    }

    override fun onEvent(eventMask: Int, path: String?) {
        val watchedFile: File = context.file as File
        // A null path compares false, so nameless events send nothing; the signal goes out before
        // the event kind is checked, so a matching DELETE also signals.
        if (path.equals(watchedFile.name)) {
            (context.scope as ProducerScope<Unit>).trySendBlocking(Unit)
        }
        // eventMask is matched as a whole value, so a mask with extra bits set matches no branch.
        when (eventMask) {
            FileObserver.ACCESS,
            FileObserver.MODIFY,
            FileObserver.ATTRIB,
            FileObserver.CLOSE_WRITE,
            FileObserver.CLOSE_NOWRITE,
            FileObserver.OPEN,
            FileObserver.MOVED_FROM,
            FileObserver.MOVED_TO,
            FileObserver.CREATE,
                -> Unit
            // The watched entry is gone: replace the observer with a fresh one
            FileObserver.DELETE,
            FileObserver.DELETE_SELF,
                -> {
                val watcherRef: Ref.ObjectRef<FileObserver?> = context.ref as Ref.ObjectRef<FileObserver?>
                // Stopping the held observer first keeps the old and new observers from both
                // delivering events.
                watcherRef.element?.stopWatching()
                watcherRef.element = MiscUtils.createFileWatcher(watchedFile, context.mask, context)
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
