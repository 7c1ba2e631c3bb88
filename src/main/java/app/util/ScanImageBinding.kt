package app.util

import android.view.View

/**
 * View binding of the round image selector layout: the image button and the checked label.
 */
class ScanImageBinding(
    @JvmField val first: View,
    @Suppress("UNUSED_PARAMETER") layoutKind: Int,
    @JvmField val second: View,
)
