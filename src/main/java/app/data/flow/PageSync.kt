/*
 * Pushes the view model's remembered page into its page flow, emitting a Transfer event when it
 * changed, then resets the screen to the initial state; a null remembered page skips all of this.
 */
package app.data.flow

internal class PageSync(private val viewModel: PlayerViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a launched block (Java callers pass it to CoroutineLauncher.launch): runs [invoke]. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()


    suspend operator fun invoke() {
        val target = viewModel.currentPage ?: return
        // Compares by identity, so an equal but distinct page object still counts as a change and
        // is emitted again.
        if (target !== viewModel.pageFlow.value) {
            viewModel.pageFlow.value = target
            viewModel.events.emit(PlayerEvent.Transfer(target))
        }
        viewModel.currentPage = viewModel.pageFlow.value
        viewModel.stateFlow.value = viewModel.initialState
    }
}
