/*
 * A zero-argument callback bound to one cell and its item. Kind 0 asks the holder's listener to
 * toggle the patient's expanded state, and any other kind reports the patient as selected. Both
 * branches cast the item to PatientItem, so any other ListItem throws ClassCastException.
 */
package app.ui.notifications

import agenda.item.ListItem
import agenda.item.PatientItem
import android.widget.ImageButton
import app.scan.ui3.ScanPermissionsController
import com.h43.jalrarix.ui_kit.ActionOneLineCell
import kotlin.jvm.internal.Lambda

class CellActionHandler(
    private val parent: CellViewHolder,
    private val item: ListItem,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val listener = parent.listener
                val patient = item as PatientItem
                // The arrow's current rotation is read but not used
                ((((parent.viewBinding as ScanPermissionsController).cell as ActionOneLineCell).cellBinding.arrow) as ImageButton).rotation
                listener.toggleExpanded(patient)
            }
            else -> {
                parent.listener.onItemSelected(item as PatientItem)
            }
        }
        // Unit satisfies the Any return type of () -> Any.
        return Unit
    }
}
