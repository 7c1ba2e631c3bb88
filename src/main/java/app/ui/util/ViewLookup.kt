package app.ui.util

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import app.home.HomeFragment
import com.h43.jalrarix.R

/**
 * Single-argument functions selected by [kind]: night-mode check on [Resources], the parent of a
 * view, and the [HomeFragment] stored in a view's tag.
 */
class ViewLookup(private val kind: Int) : Function1<Any, Any?> {

    /**
     * An argument of the wrong type throws ClassCastException. A parent that is not a View, or a
     * tag of another type, yields null.
     */
    override fun invoke(arg: Any): Any? = when (kind) {
        // 0x20 is UI_MODE_NIGHT_YES. NIGHT_NO and UNDEFINED give false.
        0 -> ( (arg as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == 0x20
        1 -> (arg as View).parent as? View
        else -> (arg as View).getTag(R.id.ripple_view_tag) as? HomeFragment
    }

    companion object {
        @JvmField
        val NIGHT_MODE = ViewLookup(0)
        @JvmField
        val PARENT_VIEW = ViewLookup(1)
        @JvmField
        val VIEW_TAG = ViewLookup(2)
    }
}
