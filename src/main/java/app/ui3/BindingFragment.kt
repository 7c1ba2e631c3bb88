package app.ui3

import app.model.PatientIdentity
import app.args.BundleArgs

abstract class BindingFragment : BaseFragment() {
    companion object {
        const val DEFAULT_ARG2 = 0
    }

    /**
     * Built on the first read of binding, then cached for the fragment's lifetime.
     */
    private val bindingLazy = lazy { BundleArgs.get(requireArguments()) }

    val binding: PatientIdentity get() = bindingLazy.value as PatientIdentity
}
