package app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the "no slots" row of the appointment list (AppointmentListAdapter view type 7): a
 * banner, or an icon with a text.
 */
class DispatcherItemNoSlotsBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val banner: Banner,
    @JvmField val icon: ImageView,
    @JvmField val text: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
