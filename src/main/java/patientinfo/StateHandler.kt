package patientinfo

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.args.BundleArgs
import app.di.ExtraFlags
import app.dispatch6.IntentExtras
import app.events.GoToMessage
import app.events.GoToScanGallery
import app.events.OpenPrescan
import app.events.OpenScanSettings
import app.events.ShowLoadingError
import app.events.ShowRefreshError
import app.model.PatientIdentity
import app.multiplex.ScanExtrasBuilder
import app.picture.draw.BundleOrPathLambda
import app.prescan.PrescanLauncher
import app.settings.ScanSettingsExtras
import app.ui.patient.PatientInfoAdapter
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import kotlin.jvm.internal.Lambda
import ui.widgets.BannerType

/**
 * The observers of [PatientInfoActivity]; [kind] picks what the value is: 0 the patient's name
 * (the app bar label), 1 the card list, 2 a one-off event of the view model (errors, the screens
 * a scan row or the sheet's options open), any other kind the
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
                // A new list ends a pull-to-refresh and a page request (EndlessScrollListener).
                (binding.refresh as SwipeRefreshLayout).isRefreshing = false
                activity.pendingFlag = false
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
                // The sheet's options, as the older card handler (PatientInfoStateHandler) opens
                // them for the patient shown: a scan from the practice app, or the scan settings
                // then a demo (training) scan.
                OpenPrescan -> PrescanLauncher.start(activity, activity.secondaryValue as PatientIdentity, true, false, false, false)
                OpenScanSettings -> {
                    val intent = Intent(activity, ScanSettingsActivity::class.java)
                    BundleArgs.put(intent, activity.secondaryValue as PatientIdentity)
                    IntentExtrasAction(false, ScanSettingsExtras(ExtraFlags(true, false, false, false, true, true)), 1).invoke(intent)
                    activity.startActivity(intent)
                }
                // A scan's message button: its photo opens in the draw-then-send screen, as the
                // gallery's GoToDrawOnPicture does (the older handler's OpenDrawOnPicture).
                is GoToMessage -> {
                    val intent = Intent(activity, DrawOnPictureActivity::class.java)
                    IntentExtras.put(value.accountUserId, intent)
                    IntentExtrasAction(false, BundleOrPathLambda(value.angle, value.scanId, value.patientId, 0), 0).invoke(intent)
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
