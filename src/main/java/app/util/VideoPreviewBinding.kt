package app.util

import android.view.View

/**
 * View binding of a video preview row (layout 2131624232), whose root is itself the
 * VideoPreviewCell: [root] and [cell] are the same view. [merged] and [kind] are the form
 * VideoPreviewAdapter builds it with (false, 22).
 */
class VideoPreviewBinding(
    @JvmField val root: View,
    @JvmField val cell: View,
    @JvmField val merged: Boolean,
    @JvmField val kind: Int,
)
