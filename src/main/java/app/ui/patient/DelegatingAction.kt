/*
 * Zero-argument click callback that hands a scan cell's `ScanInfo` to the holder's dispatcher as a
 * patient-info action.
 */
package app.ui.patient

import app.events.ScanInfo
import kotlin.jvm.internal.Lambda

class DelegatingAction(
  val holder: ActionCellViewHolder,
  val scanInfo: ScanInfo,
  val index: Int
) : Lambda<Unit>(0), Function0<Unit> {

  override fun invoke() {
    when (index) {
      0 -> holder.dispatcher.onPatientInfoAction(scanInfo)
      else -> holder.dispatcher.onPatientInfoAction(scanInfo)
    }
  }
}
