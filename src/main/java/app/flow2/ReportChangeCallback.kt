/*
 * Kind 0 drops errors from the scan flow, and any other kind treats the value as a StepState
 * update. The update is forwarded only if it changes the view.
 */
package app.flow2

import app.storage.ScanRecord
import app.storage.StepState

class ReportChangeCallback(private val owner2: ScanPresenter2, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // Errors from the observed scan flow are ignored
      }

      else -> {
        val i0 = owner2
        val state = value as StepState
        val scanRecord = i0.view2
        // When both states are ScanRecords, any difference in these six fields forwards the
        // update, and identical states are skipped.
        if (scanRecord != null && scanRecord is ScanRecord && state is ScanRecord) {
          if (scanRecord.summary.qual123 != state.summary.qual123
            || scanRecord.summary.elementId != state.summary.elementId
            || scanRecord.journalEntry.scanState != state.journalEntry.scanState
            || scanRecord.journalEntry.count != state.journalEntry.count
            || scanRecord.summary.descriptor != state.summary.descriptor
            || !scanRecord.journalEntry.isSameScan(state.journalEntry)
          ) {
            i0.onStatusChanged(state)
            i0.view2 = state
          }
        } else {
          // If there is no previous state or either state is not a ScanRecord, the update is
          // always forwarded. onStatusChanged runs before view2 is replaced, so it still sees the
          // old state.
          i0.onStatusChanged(state)
          i0.view2 = state
        }
      }
    }
  }
}
