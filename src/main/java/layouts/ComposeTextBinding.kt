package layouts

import android.view.View

/**
 * View binding shared by the neutral banner and preview image layouts: the bound views in layout
 * order (for the banner: its icon, title and text).
 */
class ComposeTextBinding(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @Suppress("UNUSED_PARAMETER") layoutKind: Int,
)
