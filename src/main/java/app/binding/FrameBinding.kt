package app.binding

import android.view.View

/**
 * Binding of a layout that is one container view (the stream screen's FrameLayout, into which the
 * video fragment goes); kind tells which layout filled it.
 */
class FrameBinding(
    @JvmField val kind: Int,
    @JvmField val payload: View,
)
