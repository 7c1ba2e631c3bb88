/*
 * Applies single-argument state updates to AdditionalScanCenterActivity. Kind 0 takes a
 * BusinessServices event. It stops refreshing, sets the empty state, starts the patient-info or
 * scan-detail screen with the maintenance id, or shows a banner. Any other kind takes the
 * notification list and switches between the empty placeholder and the recycler view, handing a
 * non-empty list to the activity's adapter.
 */
package app.ui.notifications

import agenda.item.Event as PatientItem
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchRunnable
import app.dispatch6.IntentExtras
import app.dispatch6.ThemeColors
import androidx.core.view.isVisible
import app.events.BusinessServices
import app.events.DashboardDestination
import app.events.Dismiss
import app.events.GoToPatientCard
import app.events.GoToScan
import app.events.Refresh
import app.events.Search
import app.patientinfo.PatientIntentExtras
import app.message.ui.PostedTask
import app.multiplex.ScanExtrasWriter
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.previous.ScanDetailDoctorActivity
import com.h43.jalrarix.ui_kit.Banner
import kotlin.jvm.internal.Lambda
import util.ActivityUtils

class ScanCenterStateHandler(
    private val activity: AdditionalScanCenterActivity,
    private val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * A getter rather than a stored copy: each access reads activity.binding anew, so views are
     * looked up at call time, not at construction.
     */
    private val binding get() = activity.binding

    override fun invoke(state: Any?): Any {
        when (kind) {
            0 -> {
                // A state that is not a BusinessServices throws ClassCastException; a subtype not
                // listed here matches no branch and is ignored, since this when has no else.
                when (val event = state as BusinessServices) {
                    is Search -> {
                        AdditionalScanCenterActivity.stopRefreshing(activity)
                    }
                    is DashboardDestination -> {
                        AdditionalScanCenterActivity.stopRefreshing(activity)
                        activity.showEmptyState(false)
                    }
                    is Dismiss -> {
                        AdditionalScanCenterActivity.stopRefreshing(activity)
                        activity.showEmptyState(true)
                    }
                    is GoToPatientCard -> {
                        val id = activity.getMaintenanceId()
                        val factory = PatientIntentExtras(event.patientId, 1)
                        val extrasAction = IntentExtrasAction(false, factory, 0)
                        val intent = Intent(activity, PatientInfoActivity::class.java)
                        // The id is written before the extras action runs, and both happen before
                        // startActivity; extras added to the intent after launch would not reach
                        // the started activity.
                        IntentExtras.putId(id, intent)
                        extrasAction.invoke(intent)
                        activity.startActivity(intent)
                    }
                    is GoToScan -> {
                        val id = activity.getMaintenanceId()
                        // Unlike the patient-card branch, the extras come from a lambda that
                        // applies this writer, built from the event's scan, event and patient ids.
                        val writer = ScanExtrasWriter(event.scanId, event.eventId, event.patientId)
                        val extrasAction = IntentExtrasAction(false, { writer(this) }, 0)
                        val intent = Intent(activity, ScanDetailDoctorActivity::class.java)
                        IntentExtras.putId(id, intent)
                        extrasAction.invoke(intent)
                        activity.startActivity(intent)
                    }
                    is Refresh -> {
                        val text = activity.getString(R.string.select_success_mark_as_read_notification)
                        (binding.banner as Banner).text = text
                        (binding.banner as Banner).visibility = View.VISIBLE
                        // The banner's text and visibility are set first, then refreshView runs,
                        // then DispatchRunnable kind 5 is posted through the banner to run after
                        // 3000 ms.
                        ActivityUtils.refreshView(activity)
                        (binding.banner as Banner).postDelayed(DispatchRunnable(5, activity), 3000L)
                    }
                }
            }
            else -> {
                // Unchecked cast: only the List type is checked here, so element types are not
                // verified until the items are used.
                val items = state as List<PatientItem>
                if (items.isEmpty()) {
                    // No items: show the empty-state placeholder instead of the list
                    val iconColor = ThemeColors.resolveColor(activity.theme, 2130968970)
                    val backgroundColor = ThemeColors.resolveColor(activity.theme, 2130969796)
                    (binding.emptyStateIcon as ImageView).imageTintList = ColorStateList.valueOf(iconColor)
                    (binding.emptyStateIcon as ImageView).backgroundTintList = ColorStateList.valueOf(backgroundColor)
                    (binding.emptyStateIcon as ImageView).setImageResource(2131231189)
                    (binding.emptyStateText as TextView).text = activity.getString(2132017224)
                    (binding.emptyStateGroup as Group).visibility = View.VISIBLE
                    (binding.recyclerView as RecyclerView).isVisible = false
                } else {
                    (binding.emptyStateGroup as Group).isVisible = false
                    (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                    // The count is read before submitList replaces the list, so PostedTask
                    // receives the previous size, e.g. 4 when four items were shown before this
                    // update.
                    val itemCount = activity.getNotificationAdapter().itemCount
                    activity.getNotificationAdapter().submitList(items, PostedTask(activity, itemCount, 1))
                }
            }
        }
        // Every kind and every event ends here with Unit as the Any result.
        return Unit
    }
}
