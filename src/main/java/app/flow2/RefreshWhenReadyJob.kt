package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The guardian patient list scrolled to its end (EndlessScrollListener): once the screen is
 * created, the next page is fetched, launched as a block.
 */
class RefreshWhenReadyJob(private val owner: GuardianPatientListPresenter, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
  suspend operator fun invoke() {
    val i = owner
    // While more remains to sync, the list is rebuilt instead of merging.
    if (i.hasMoreToSync) {
      i.buildList()
    } else {
      i.mergeAccountState()
    }
  }

  /** Run as the launch block. */
  override suspend fun invoke(scope: CoroutineScope) = invoke()
}
