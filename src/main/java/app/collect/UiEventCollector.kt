/*
 * Passes each collected flow value to the target object, with the integer kind choosing the
 * action: a sync refresh, a journal period update or a scan-card dispatch. The target is cast to
 * the type that kind expects, so a mismatched target throws ClassCastException.
 */
package app.collect

import app.storage.CachedFileEntry
import app.storage.TempFileEntry
import app.storage.FileEntry
import app.model.PatientProfile
import app.events.ConfirmAction
import app.events.Disable
import app.viewmodel.ScanCardViewModel
import app.flow2.JournalPresenter
import app.config.EndpointUpdater
import app.network.Endpoints
import app.sync.SyncController
import app.errors.RequestException
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  /**
   * Runs the session's pending request only when enabled and a pending value exists; a
   * RequestException from execute is swallowed, but other exceptions propagate.
   */
  suspend fun refreshIfEnabled(enabled: Boolean) {
    if (!enabled) {
      return
    }
    try {
      val controller = target as SyncController
      val pending = controller.session?.pending
      if (pending != null) {
        controller.execute(pending)
      }
    } catch (e: RequestException) {
      // a failed request is ignored
    }
  }

  /**
   * The app builds kinds 8, 16 and 17 (kinds 2 and 6 stand in ScreenStateCollector); the kinds
   * that nothing builds stand in DetachedUiEventCollector, the library ones in LibraryUiEventCollector, so any other kind throws.
   */
  override suspend fun emit(value: Any?) {
    when (kind) {
      8 -> {
        val enabled = value as Boolean
        refreshIfEnabled(enabled)
      }

      16 -> {
        val m = value as PatientProfile
        val p = (target as JournalPresenter)
        m.toString()
        // A null period falls back to 7 days; periodChanged is set here on a change but never
        // cleared here.
        val periodDays = m.periodDays ?: 7
        if (periodDays != p.periodDays) p.periodChanged = true
        p.periodDays = periodDays
      }

      17 -> {
        // A null entry is ignored, and entries of other FileEntry subtypes dispatch nothing.
        val x = value as FileEntry? ?: return
        val vm = (target as ScanCardViewModel)
        if (x is CachedFileEntry) {
          vm.dispatch(ConfirmAction)
        } else if (x is TempFileEntry)
          vm.dispatch(Disable)
      }


      else -> throw IllegalArgumentException("UiEventCollector kind $kind")
    }
  }
}
