package viewmodelfactory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.KodeinViewModelFactory

/**
 * The view model factory of a fragment's screen: a new KodeinViewModelFactory over the
 * application, with the argument [parameters] gives at that moment ([kind] names the call site).
 */
class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val parameters: (() -> Any?)?,
    private val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        KodeinViewModelFactory(fragment.requireActivity().application, parameters?.invoke())
}
