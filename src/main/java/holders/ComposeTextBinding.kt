package holders

import android.view.View

/**
 * View binding of the title/subtitle radio row layout.
 */
class ComposeTextBinding(
    @JvmField val radioButton: View,
    @JvmField val subtitleView: View,
    @JvmField val titleView: View,
    @Suppress("UNUSED_PARAMETER") layoutKind: Int,
)
