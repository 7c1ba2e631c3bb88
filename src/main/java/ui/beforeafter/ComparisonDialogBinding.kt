package ui.beforeafter

import android.widget.Button
import android.widget.FrameLayout

/**
 * Containers of layout/fragment_comparison: the frame revealed over the images, the close button
 * and the content frame hidden while the reveal shows.
 */
class ComparisonDialogBinding(
    @JvmField val root: FrameLayout,
    @JvmField val reveal: FrameLayout,
    @JvmField val button: Button,
    @JvmField val content: FrameLayout,
)
