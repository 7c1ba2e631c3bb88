/*
 * Resolves a lazy ViewModelStoreOwner when called and returns its view-model store or its default
 * creation extras, chosen by id.
 */
package app.message.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyViewModelLambda(
    val lazyOwner: Lazy<*>,
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22 -> {
                val value = lazyOwner.value as ViewModelStoreOwner
                value.viewModelStore
            }
            else -> {
                val owner = lazyOwner.value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
