/*
 * Builds a view-model factory from the fragment's host activity, using the saved-state variant for
 * ids 1 to 3 and the plain one otherwise.
 */
package app.message.ui

import androidx.fragment.app.Fragment
import app.di.KodeinViewModelFactory
import app.di.SavedStateKodeinViewModelFactory

class ViewModelFactoryLambda(
    val fragment: Fragment,
    val modelFactory: (() -> Any?)?,
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val activity = fragment.requireActivity()
        val application = activity.application

        return if (id in 1..3) {
            // A null modelFactory passes null through.
            SavedStateKodeinViewModelFactory(application, activity, modelFactory?.invoke())
        } else {
            KodeinViewModelFactory(application, modelFactory?.invoke())
        }
    }
}
