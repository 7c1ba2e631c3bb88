package Q2

import android.view.View

/**
 * View binding shared by the tagged button and switch layouts: the bound views in layout order
 * (for the tagged button: the button itself, its label and its tag text).
 */
class ComposeTextBinding(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View?,
) {
    constructor(first: View, second: View, third: View, @Suppress("UNUSED_PARAMETER") layoutKind: Int) :
        this(first, second, third, null)
}
