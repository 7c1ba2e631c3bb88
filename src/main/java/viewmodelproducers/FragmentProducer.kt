package viewmodelproducers

import androidx.fragment.app.Fragment

/**
 * The view model store (even kinds) or the default creation extras (odd kinds) of [fragment], for
 * a ViewModelLazy built on the fragment.
 */
class FragmentProducer<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        (if (kind % 2 == 0) fragment.viewModelStore else fragment.defaultViewModelCreationExtras) as T
}
