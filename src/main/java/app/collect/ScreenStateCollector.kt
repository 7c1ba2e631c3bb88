package app.collect

import app.storage.CachedFileEntry
import app.storage.TempFileEntry
import app.storage.ScanEventBase
import app.events.RetryAction
import app.events.ConfirmAction
import app.viewmodel.ScanUploadViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 18 of this package's merged flow collector, the one the start screens collect with (upload
 * events of ScanUploadViewModel), moved here unchanged; the other kinds stay there.
 */
class ScreenStateCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (kind) {
      18 -> {
        // A null entry is ignored, as is any entry that is neither cached nor temporary.
        val x = value as ScanEventBase? ?: return
        val vm = (target as ScanUploadViewModel)
        if (x is TempFileEntry) {
          vm.postEvent(RetryAction.INSTANCE)
        } else if (x is CachedFileEntry) {
          vm.postEvent(ConfirmAction.INSTANCE)
        }
      }
    }
  }
}
