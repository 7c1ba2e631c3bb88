package app.util3

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a child view by id in a bound layout (ViewBindings.findChildViewById), null when absent. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
