package app.layout

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/**
 * View binding of the "see more slots" row of the appointment list (AppointmentListAdapter view type
 * 6): the button, replaced by the progress bar while more slots load.
 */
class DispatcherItemSeeMoreBinding(
    @JvmField val rootLayout: FrameLayout,
    @JvmField val progress: ProgressBar,
    @JvmField val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
