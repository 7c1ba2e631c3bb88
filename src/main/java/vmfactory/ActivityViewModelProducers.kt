package vmfactory

import androidx.activity.ComponentActivity

/**
 * The view model store (even kinds) or the default creation extras (odd kinds) of [activity], for
 * a ViewModelLazy built on the activity.
 */
class ActivityViewModelProducers<T>(val activity: ComponentActivity, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = (if (kind % 2 == 0) activity.viewModelStore else activity.defaultViewModelCreationExtras) as T
}
