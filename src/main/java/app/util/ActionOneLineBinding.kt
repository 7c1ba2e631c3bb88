package app.util

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.ActionOneLineCell

/**
 * View binding of the one-line action row of the appointment list (AppointmentListAdapter view type
 * 5): the row and its action cell.
 */
class ActionOneLineBinding(
    @JvmField val rootLayout: FrameLayout,
    @JvmField val cell: ActionOneLineCell,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
