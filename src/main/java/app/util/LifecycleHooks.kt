package app.util

import androidx.fragment.app.Fragment
import app.common.addOnBackPressedCallback

/**
 * Hooks a camera scene fragment adds to its view's lifecycle: [register] runs the action on a back
 * press while the view exists (the capture screens cancel their scene's controller there).
 */
object LifecycleHooks {
    @JvmStatic
    fun register(fragment: Fragment, action: () -> Unit) {
        fragment.addOnBackPressedCallback(action)
    }
}
