package app.ui3

import app.model.PatientIdentity
import app.args.BundleArgs

abstract class BindingFragment : BaseFragment() {
    companion object {
        const val DEFAULT_ARG2 = 0
    }

    /**
     * The patient identity from the arguments, read on first use and cached for the fragment's
     * lifetime.
     */
    private val bindingLazy = lazy { BundleArgs.get(requireArguments()) }

    val patientIdentity: PatientIdentity get() = bindingLazy.value as PatientIdentity
}
