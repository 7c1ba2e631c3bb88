/*
 * Runs a file watch inside a channel producer: it emits once at start, installs an observer in a
 * shared holder, and suspends until the channel closes.
 */
package app.watch

import app.logging.ClinicLogger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.io.File

// WatchTask returns Any; awaitClose only runs it for its side effect.
@Suppress("UNCHECKED_CAST")
suspend fun watchStart(
    scope: ProducerScope<Unit>, file: File, mask: Int, lifecycleHooks: ClinicLogger?
) {
    // Collectors receive one value before any file event arrives.
    scope.send(Unit)

    val watcherHolder = kotlin.jvm.internal.Ref.ObjectRef<android.os.FileObserver?>()
    watcherHolder.element = app.util3.MiscUtils.createFileWatcher(
        file, mask,
        callbacks.BeforeAfterInfo(lifecycleHooks, file, scope, watcherHolder, mask, 5)
    )

    // Mode 0 reads the holder at close time, so an observer rebuilt after a deletion is the one
    // stopped.
    val action = WatchTask(watcherHolder, 0)
    scope.awaitClose(action as () -> Unit)
}
