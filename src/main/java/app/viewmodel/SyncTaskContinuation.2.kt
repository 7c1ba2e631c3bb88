package app.viewmodel

/** Startup work launched when a [NavigationViewModel] is created. */
internal class SyncTaskContinuation(private val owner: NavigationViewModel) {

    /**
     * Returns at once without suspending.
     */
    suspend fun run() {
    }
}
