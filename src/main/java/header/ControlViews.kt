package header

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * View binding of the app bar headers. Avatar header: hello text (firstView), name (secondView),
 * avatar button (image), back button (button). Back header: image action button (firstView),
 * label (secondView), avatar button (image), back button (button). Attachment header: content
 * layout, progress indicator (root), attachment button (button), back button (firstView), label
 * (image), subtitle (secondView).
 */
class ControlViews(
    @JvmField val root: View,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val image: View,
    @JvmField val button: View,
) {
    @JvmField
    var layout: View? = null

    constructor(layout: View, root: View, button: View, firstView: View, image: View, secondView: View) :
        this(root, firstView, secondView, image, button) {
        this.layout = layout
    }

    companion object {
        @JvmStatic
        fun inflateAvatarHeader(inflater: LayoutInflater): ControlViews {
            val root = inflater.inflate(R.layout.app_bar_avatar_header, null, false)
            return ControlViews(
                root,
                find(root, R.id.app_bar_hello),
                find(root, R.id.app_bar_name),
                find(root, R.id.app_bar_avatar),
                find(root, R.id.app_bar_back),
            )
        }

        @JvmStatic
        fun inflateBackHeader(inflater: LayoutInflater): ControlViews {
            val root = inflater.inflate(R.layout.app_bar_back_header, null, false)
            return ControlViews(
                root,
                find(root, R.id.app_bar_image_action),
                find(root, R.id.app_bar_label),
                find(root, R.id.app_bar_avatar),
                find(root, R.id.app_bar_back),
            )
        }

        private fun find(root: View, id: Int): View =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
