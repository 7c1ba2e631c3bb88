package app.util3

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Hands the back press of a fragment's screen to an action while the fragment's view is shown.
 */
object FragmentBinder {
    @JvmStatic
    fun bind(fragment: Fragment, action: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { action() }
    }
}
