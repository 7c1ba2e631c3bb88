/*
 * Supplies the ViewModelProvider.Factory used to build a fragment's view models, resolving the
 * lazily produced store owner each time it is invoked. The id selects one of four branches, but
 * every branch runs the same steps, so the factory chosen never depends on the id.
 */
package app.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    val fragment: Fragment,
    val ownerProducer: Lazy<ViewModelStoreOwner>,
    val id: Int
) : () -> ViewModelProvider.Factory {
    // Every variant prefers the owner's default factory and falls back to the fragment's own.
    override operator fun invoke(): ViewModelProvider.Factory {
        return when (id) {
            0 -> {
                // Reading value forces the lazy owner the first time, so if its producer throws,
                // this invoke throws too.
                val owner: ViewModelStoreOwner = ownerProducer.value
                // The safe cast yields null for an owner that has no default factory, which sends
                // the elvis below to the fragment's own factory; a plain ViewModelStoreOwner
                // therefore falls back.
                val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }

            1 -> {
                val owner: ViewModelStoreOwner = ownerProducer.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }

            2 -> {
                val owner: ViewModelStoreOwner = ownerProducer.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }

            else -> {
                val owner: ViewModelStoreOwner = ownerProducer.value
                val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
