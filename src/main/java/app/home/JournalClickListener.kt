/*
 * Handles clicks for a PatientCardFragment by kind: 0 clears the settings repository and posts
 * GoToCall, and any other kind adjusts the host PatientInfoActivity's bottom sheet behavior using
 * the header height.
 */
package app.home

import android.view.View
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import app.events.GoToCall
import viewutils.RangeUtils

class JournalClickListener(
  private val fragment: PatientCardFragment,
  private val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val viewModel = fragment.viewModel
        viewModel.settingsRepository.clear()
        viewModel.postEvent(GoToCall)
      }
      else -> {
        val host = fragment.patientCardHost
        if (host != null) {
          // Throws ClassCastException if the host is any other activity.
          val activity = host as PatientInfoActivity
          val bsb = activity.bottomSheetBehavior
          val binding = activity.binding
          val headerHeight = binding.headerContainer.height.toFloat()
          val rootHeight = binding.root.height
          // Header height over root height, e.g. 300/1200 = 0.25, is passed through
          // RangeUtils.clamp with 0.5.
          bsb.G(RangeUtils.clamp(headerHeight / rootHeight, 0.5F))
          bsb.J(6)
        }
      }
    }
  }
}
