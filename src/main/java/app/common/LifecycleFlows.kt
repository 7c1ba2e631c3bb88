@file:JvmName("LifecycleFlows")

package app.common

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/** Runs [action] on a back press while this fragment's view exists. */
fun Fragment.addOnBackPressedCallback(action: () -> Any?) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { action() }
}
