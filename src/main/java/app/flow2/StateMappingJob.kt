/*
 * Records a milestone on the scan, but only when source is also an app.milestone.ResultBaseTop.
 * Otherwise it does nothing.
 */
package app.flow2

import app.message.ui.IntFactory
import app.milestone.ResultBaseTop
import app.sync.AccountSyncManager
import resources.cache.UnreachableBranchException

class StateMappingJob(
  private val source: app.tutorial2.ResultBaseTop,
  private val owner: ScanPresenter2,
) {
  /** The form ScanPresenter2.onFrameReady builds it in; [completion] is the compiled lambda's continuation slot (null). */
  constructor(
    source: app.tutorial2.ResultBaseTop,
    owner: ScanPresenter2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
  ) : this(source, owner)

  @Suppress("EXPERIMENTAL_API_USAGE")
  suspend operator fun invoke() {
    if (source is ResultBaseTop) {
      val i = owner
      val i0 = source
      val quals = i.resultInteractor
      // Maps kind ordinals 0, 1 and 2 to 1, 2 and 3. Any other ordinal throws, so a new kind needs
      // its own branch here.
      val i1 = when (i0.kind.ordinal) {
        0 -> 1
        1 -> 2
        2 -> 3
        else -> throw UnreachableBranchException(false)
      }

      (quals as AccountSyncManager).updateRecord(i.scan, IntFactory(i1, 5))
    }
  }
}
