/*
 * Holds the bottom sheet's root and its three buttons; bind looks each button up among the given
 * view's children and fails at once when one is missing.
 */
package layouts

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/** View binding of the journal's bottom sheet (fragment_home_v2, id bottom_sheet). */
class BottomSheetBinding(
    @JvmField val rootView: View,
    @JvmField val closeButton: Button,
    @JvmField val primaryButton: Button,
    @JvmField val secondaryButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): BottomSheetBinding {
            // The NullPointerException names the missing id's resource name, so a layout without
            // one of the three buttons fails at bind time.
            fun <T : View> child(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return BottomSheetBinding(view, child(R.id.close_button), child(R.id.primary_button), child(R.id.secondary_button))
        }
    }
}
