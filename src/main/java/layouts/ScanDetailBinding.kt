package layouts

import android.widget.FrameLayout

/**
 * View binding of the scan detail screen (layout 2131624001): a FrameLayout that is both the root
 * and the container the ScanDetailFragment is added to.
 */
class ScanDetailBinding(
    @JvmField val root: FrameLayout,
    @JvmField val container: FrameLayout,
)
