/*
 * Returns, chosen by a fixed index, the fragment itself, a KodeinViewModelFactory built on the
 * host activity's application, that activity's view-model store, or its default creation extras;
 * any index not listed gets the creation extras.
 */
package ui.beforeafter

import androidx.fragment.app.Fragment
import app.di.KodeinViewModelFactory
import kotlin.jvm.internal.Lambda

class ActivityViewModelLambda(
    val fragment: Fragment,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (this.index) {
            7, 12, 13, 17 -> this.fragment
            14, 18, 21, 24, 27 -> KodeinViewModelFactory(this.fragment.requireActivity().application, null)
            1, 3, 5, 8, 10, 15, 19, 22, 25, 28 -> this.fragment.requireActivity().viewModelStore
            0, 2, 4, 6, 9, 11, 16, 20, 23, 26 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            else -> this.fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
