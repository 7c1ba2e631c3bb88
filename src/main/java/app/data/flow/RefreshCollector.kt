package app.data.flow

internal class RefreshCollector(private val viewModel: PlayerViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a launched block (Java callers pass it to CoroutineLauncher.launch): runs [invoke]. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Without a subscriber the request is lost, because events keeps no replay.
        viewModel.events.emit(PlayerEvent.Reset)
    }
}
