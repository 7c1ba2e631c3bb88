package observers

import agenda.item.Event
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import kotlin.jvm.internal.Ref

/**
 * The gallery's observer of the scan's rows (ActionLambda3 kind 15 under the name the gallery
 * gives it): [target] is the gallery, [callback] the reference to its bottom sheet behaviour (unset
 * in the layout without a sheet). The rows go to the sheet's list.
 */
class UiStateHandler(
    private val target: PreviousScanGalleryActivity,
    private val kind: Int,
    private val callback: Ref.ObjectRef<BottomSheetBehavior<ConstraintLayout>>,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            15 -> {
                val list = p1 as List<*>
                target.itemAdapter.submitList(list as List<Event>)
            }
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
