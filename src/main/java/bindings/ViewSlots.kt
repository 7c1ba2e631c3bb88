package bindings

import android.view.View

/**
 * Views of a login step's layout in slot order; kind tells which layout filled the slots.
 */
class ViewSlots(
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val fifth: View,
    val sixth: View,
    val kind: Int,
) {
    /** Layouts whose root is also the main layout: the root fills the first two slots. */
    constructor(root: View, a: View, b: View, c: View, d: View, kind: Int) : this(root, root, a, b, c, d, kind)
}
