package app.util3

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Hands the back press of a fragment's screen to an action while the fragment's view is shown;
 * the returned callback can be turned off and on (isEnabled).
 */
object BackPressRegistry {
    @JvmStatic
    fun register(fragment: Fragment, action: () -> Any?): OnBackPressedCallback =
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { action() }
}
