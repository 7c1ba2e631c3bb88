/*
 * Handles a result from the scan history presenter: kind 0 records the value as an exception, and
 * any other kind treats it as a list of dated scan states. Year headers are put between the scans,
 * binding.group is shown only when the result is empty, and the adapter's items are replaced as a
 * whole.
 */
package app.flow2

import android.view.View
import agenda.item.DateOnlyState
import agenda.item.DatedState
import app.tooth.support.DateUtils2
import com.h43.jalrarix.ui.previous.ScanHistoryActivity
import java.util.Date

class HistoryListCallback(private val owner: ScanHistoryPresenter, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val i = owner
        val e = value as Throwable
        i.exceptionLogger.recordException(e)
      }

      else -> {
        val i0 = owner
        @Suppress("UNCHECKED_CAST")
        val states = value as List<DatedState>
        val items = ArrayList<Any>()
        val currentYear = DateUtils2.getYear(Date())
        // lastDate changes only when a header is added, so current-year scans never reset it; with
        // current year 10 and scan years 10, 9, 9, 8, 10, 8, headers go only before the first 9
        // and the first 8.
        var lastDate: Date? = null
        for (state in states) {
          // A date header opens each run of scans whose year differs from the current one
          if (lastDate == null || DateUtils2.getYear(lastDate) != DateUtils2.getYear(state.date)) {
            if (DateUtils2.getYear(state.date) != currentYear) {
              val date = state.date
              items.add(DateOnlyState(date))
              lastDate = date
            }
          }
          items.add(state)
        }
        val activity = i0.scope as ScanHistoryActivity
        with(activity) {
          if (items.isEmpty()) {
            binding.group.visibility = View.VISIBLE
          } else {
            binding.group.visibility = View.GONE
          }

          adapter.items.clear()
          adapter.items.addAll(items)
          adapter.notifyDataSetChanged()
        }
      }
    }
  }
}
