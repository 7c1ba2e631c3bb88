package insets

import androidx.core.view.WindowInsetsControllerCompat

/**
 * A change to a window's insets controller: kind 5 sets light status bar icons, kind 6 light
 * navigation bar icons, to [light].
 */
class InsetsAction(val light: Boolean, val kind: Int) : (WindowInsetsControllerCompat) -> Unit {

    override fun invoke(controller: WindowInsetsControllerCompat) {
        when (kind) {
            5 -> controller.isAppearanceLightStatusBars = light
            else -> controller.isAppearanceLightNavigationBars = light
        }
    }
}
