package app.scan.ui3

import android.view.View

/**
 * View binding of the six-view cell layouts (metric one-line cell, flat two-line action cell): the
 * bound views in layout order.
 */
class ScanPermissionsController(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
) {
    /** The layout's root view (the first bound view), as RowHolder reads it. */
    @JvmField val root: View = first
}
