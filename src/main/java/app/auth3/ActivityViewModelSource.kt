/*
 * Returns one of three host activity objects, chosen by kind: 0 gives a KodeinViewModelFactory, 1
 * the view model store, and any other value the default creation extras.
 */
package app.auth3

import androidx.fragment.app.Fragment
import app.di.KodeinViewModelFactory

internal class ActivityViewModelSource(private val fragment: Fragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        // Each branch calls requireActivity, which throws IllegalStateException when the fragment
        // is not attached.
        0 -> fragment.requireActivity().run {
            KodeinViewModelFactory(application, null)
        }
        1 -> fragment.requireActivity().run { viewModelStore }
        else -> fragment.requireActivity().run { defaultViewModelCreationExtras }
    }
}
