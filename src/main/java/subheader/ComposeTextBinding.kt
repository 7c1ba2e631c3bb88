package subheader

import android.view.View

/**
 * View binding of the app bar's back header with a subtitle: layout, back button, label, subtitle.
 */
class ComposeTextBinding(
    @JvmField val root: View,
    @JvmField val backButton: View,
    @JvmField val label: View,
    @JvmField val subtitle: View,
)
