/*
 * Binds the empty-state layout: bind finds the image and message inside the given view by id,
 * fails naming the missing id's resource if either is absent, and wraps both with the view itself
 * as the root.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.R

/** Binding of layout/view_empty_state: an image above a message. */
class EmptyStateBinding(private val rootView: LinearLayout, val image: ImageView, val message: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): EmptyStateBinding {
            val image = view.findViewById<ImageView>(R.id.empty_image)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_image))
            val message = view.findViewById<TextView>(R.id.empty_message)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_message))
            // The cast throws ClassCastException when the bound view is not a LinearLayout, after
            // both lookups have passed.
            return EmptyStateBinding(view as LinearLayout, image, message)
        }
    }
}
