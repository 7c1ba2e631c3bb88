package app.scan.databinding

import android.widget.FrameLayout

/**
 * View binding of the scan player's container layout: its root, which is also the frame that
 * holds the screen's child fragment.
 */
class FrameLayoutBinding(
    @JvmField val root: FrameLayout,
    @JvmField val frame: FrameLayout,
)
