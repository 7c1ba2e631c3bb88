/*
 * Feeds each touch on the attachment view to a gesture detector and, when zoom is on, to the
 * pinch-to-zoom handler, then decides whether the activity's ViewPager2 may take swipes.
 */
package app.attachment.send

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler as ZoomGestureHandler

// Lets the pager swipe only while a single finger is down and the image is not zoomed in
class ZoomPagerTouchListener(
    val gestureDetector: GestureDetector,
    val zoomEnabled: Boolean,
    val zoomState: ZoomGestureHandler,
    val fragment: AttachmentDetailFragment
) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(motionEvent)
        if (zoomEnabled) {
            zoomState.onTouch(view, motionEvent)
            // With one finger and a scale below 1.1 the pager swipes; a second finger or a scale
            // of 1.1 or more locks it so the gesture pans or zooms the image. At scale 1.0 a
            // single touch enables the pager, and at 1.5 it disables it.
            if (zoomState.pointers.size < 2) {
                val values = FloatArray(9)
                zoomState.state.matrix.getValues(values)
                // values[0] is the horizontal scale of the image matrix
                if (!(values[0] >= 1.1)) {
                    (fragment.fragmentContainer as MessageAttachmentActivity).activityImageDetailBinding.pager
                        .setUserInputEnabled(true)
                    return true
                }
            }
            (fragment.fragmentContainer as MessageAttachmentActivity).activityImageDetailBinding.pager
                .setUserInputEnabled(false)
            return true
        }
        (fragment.fragmentContainer as MessageAttachmentActivity).activityImageDetailBinding.pager
            .setUserInputEnabled(true)
        // Without zoom the pager is always enabled, and every path returns true, so this listener
        // consumes all events.
        return true
    }
}
