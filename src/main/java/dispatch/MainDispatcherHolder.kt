package dispatch

import concurrency.TaskDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher, for screens and holders that run their work on the UI thread. */
object MainDispatcherHolder {
    @JvmField
    val MAIN: MainCoroutineDispatcher = Dispatchers.Main

    val dispatcher: TaskDispatcher
        get() = MAIN
}
