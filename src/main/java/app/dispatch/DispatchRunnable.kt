/*
 * Runs small UI follow-ups chosen by an integer kind: hiding the banner on several screens,
 * scrolling a message list to its end, attaching a pinch-to-zoom handler to a pager image, and
 * releasing a camera fragment's media player. Each branch reads only the target it casts, and none
 * keeps state between runs, so one instance can be posted again.
 */
package app.dispatch

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.camera2.CameraFragment
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler
import com.h43.jalrarix.ui.message.MessageListActivity
import com.h43.jalrarix.ui.notifications.AdditionalScanCenterActivity
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import com.h43.jalrarix.ui.previous.ScanDetailDoctorActivity
import com.h43.jalrarix.ui_kit.Banner
import app.message.ui.MessageScreenBinding
import app.multiplex.PagerImageBinding
import app.util3.scrollToLastItem

/**
 * One Runnable shared by many unrelated posted actions. kind picks the branch, and target is cast
 * to the type that branch expects, so a mismatched pair throws ClassCastException only when run.
 * A kind without a branch does nothing.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        when (this.kind) {
            1 -> {
                val binding = this.target as MessageScreenBinding
                // 8 is View.GONE, so the banner also stops taking up layout space rather than only
                // turning invisible.
                binding.errorBanner.visibility = 8
                return
            }
            2 -> {
                ((this.target as MessageListActivity).binding.recyclerView as RecyclerView).scrollToLastItem()
                return
            }
            5 -> {
                ((this.target as AdditionalScanCenterActivity).binding.banner as Banner).hide()
                return
            }
            6 -> {
                ((this.target as NotificationCenterActivity).binding.banner as Banner).hide()
                return
            }
            12 -> {
                ((this.target as PatientInfoActivity).binding.banner as Banner).hide()
                return
            }
            17 -> {
                val image: View = (this.target as PagerImageBinding).image
                val context = image.context
                // The handler is built from the image view's own context and replaces any touch
                // listener set on the view before.
                image.setOnTouchListener(ImageMatrixTouchHandler(context))
                return
            }
            18 -> {
                ((this.target as PreviousScanGalleryActivity).binding.banner as Banner).hide()
                return
            }
            19 -> {
                (this.target as ScanDetailDoctorActivity).binding.banner.hide()
                return
            }
            26 -> {
                // The star projections suffice because only mediaPlayer is read, so the fragment's
                // type arguments never matter here.
                val fragment = this.target as CameraFragment<*, *, *>
                val mediaPlayer = fragment.mediaPlayer
                if (mediaPlayer != null) {
                    mediaPlayer.release()
                }
                // Clearing the field after release means a second run of this action finds null
                // and skips release instead of releasing the same player twice.
                fragment.mediaPlayer = null
                return
            }
        }
    }
}
