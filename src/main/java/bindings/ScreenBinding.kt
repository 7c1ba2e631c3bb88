package bindings

import android.view.View

/**
 * Views of a screen's layout in slot order (the booking screen: root, app bar, call button,
 * progress bar, list); kind tells which layout filled the slots.
 */
class ScreenBinding(
    val target: View,
    val primary: View,
    val secondary: View,
    val tertiary: View,
    val extra: View,
    val kind: Int,
) {
    /** The booking screen's app bar and slot list under the names its collectors read. */
    val appBar: View get() = primary
    val layoutList: View get() = extra
}
