/*
 * Builds a ViewModelProvider factory from an activity on demand. Id 5 yields the saved-state
 * factory and every other id yields the plain one, and both receive the application and the
 * supplier's result.
 */
package app.message.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.KodeinViewModelFactory
import app.di.SavedStateKodeinViewModelFactory

class ApplicationFactorySupplier(
    val owner: ComponentActivity,
    val factorySupplier: (() -> Any?)?,
    val id: Int
) : () -> ViewModelProvider.Factory {
    /**
     * The supplier is called again on each invoke, and when it is null the factory gets null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return when (id) {
            // Only this id also hands the activity itself to the factory
            5 -> SavedStateKodeinViewModelFactory(
                owner.application,
                owner,
                factorySupplier?.invoke()
            )

            else -> KodeinViewModelFactory(
                owner.application,
                factorySupplier?.invoke()
            )
        }
    }
}
