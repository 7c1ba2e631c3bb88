package app.ui3

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] while [fragment] is at least CREATED, restarting it each time the fragment comes
 * back to that state: the form a presenter hands to launchInScope (as MessagePresenterImpl.start
 * runs its coroutines through WhenCreatedBlock).
 */
class LifecycleBlock(
    private val fragment: BaseFragment2,
    private val block: suspend CoroutineScope.() -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.WhenCreatedBlock(block)
    }
}
