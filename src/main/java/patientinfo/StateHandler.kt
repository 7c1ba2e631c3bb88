package patientinfo

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch6.IntentExtras
import app.events.GoToScanGallery
import app.events.ShowLoadingError
import app.events.ShowRefreshError
import app.multiplex.ScanExtrasBuilder
import app.ui.patient.PatientInfoAdapter
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import kotlin.jvm.internal.Lambda
import ui.widgets.BannerType

/**
 * The observers of [PatientInfoActivity]; [kind] picks what the value is: 0 the patient's name
 * (the app bar label), 1 the card list, 2 a one-off event of the view model, any other kind the
 * monitoring flag (true while the patient's monitoring is active), which shows the additional
 * scan option of the documents sheet.
 */
class StateHandler(
    private val activity: PatientInfoActivity,
    private val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        val binding = activity.binding
        when (kind) {
            // The name is not known until the patient loads; the label stays empty until then.
            0 -> (binding.appBar as AppBar).label = (value as String?).orEmpty()
            1 -> {
                // A new list ends a pull-to-refresh.
                (binding.refresh as SwipeRefreshLayout).isRefreshing = false
                (activity.adapter as PatientInfoAdapter).submitList(value as List<Any?>?)
            }
            2 -> when (value) {
                ShowLoadingError, ShowRefreshError -> {
                    (binding.refresh as SwipeRefreshLayout).isRefreshing = false
                    val banner = binding.banner as Banner
                    banner.text = activity.getString(R.string.error_common)
                    banner.type = BannerType.Danger
                    banner.visibility = View.VISIBLE
                    // The banner hides itself 3000 ms after each error, as the scan screens do.
                    banner.postDelayed({ banner.visibility = View.GONE }, 3000L)
                }
                is GoToScanGallery -> {
                    // The gallery gets the connected account as its argument id and the scan of
                    // the tapped card with the patient shown.
                    val extras = ScanExtrasBuilder(value.scanId, activity.detailId(), -1, false)
                    val intent = Intent(activity, PreviousScanGalleryActivity::class.java)
                    IntentExtras.putId(activity.maintenanceId, intent)
                    IntentExtrasAction(false, extras, 0).invoke(intent)
                    activity.startActivity(intent)
                }
                // Other events need nothing of this screen.
                else -> {}
            }
            else -> (binding.showScanBtn as Button).visibility = if (value == true) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
