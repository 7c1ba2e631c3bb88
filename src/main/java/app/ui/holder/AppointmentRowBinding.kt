package app.ui.holder

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge

/**
 * View binding of an appointment row of the appointment list (AppointmentListAdapter view type 2): the
 * appointment cell, the divider and the action button.
 */
class AppointmentRowBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val cell: ActionTwoLineCellBadge,
    @JvmField val divider: View,
    @JvmField val action: Button,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
