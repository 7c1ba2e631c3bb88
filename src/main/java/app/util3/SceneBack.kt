package app.util3

import androidx.fragment.app.Fragment
import app.common.addOnBackPressedCallback

/** Runs [action] on a back press while this fragment's view exists. */
fun Fragment.doOnBack(action: () -> Unit) = addOnBackPressedCallback(action)
