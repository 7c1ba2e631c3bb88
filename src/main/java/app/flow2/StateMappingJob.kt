package app.flow2

import app.message.ui.IntFactory
import app.milestone.ResultBaseTop
import app.sync.AccountSyncManager
import resources.cache.UnreachableBranchException

class StateMappingJob(
  private val source: ResultBaseTop,
  private val owner: ScanPresenter2,
) {
  @Suppress("EXPERIMENTAL_API_USAGE")
  suspend operator fun invoke() {
    if (source is ResultBaseTop) {
      val i = owner
      val i0 = source
      val quals = i.resultInteractor
      // Ordinals 0, 1 and 2 map to 1, 2 and 3. Any other ordinal throws, so a new kind needs a
      // case here.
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
