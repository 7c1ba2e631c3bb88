package app.ui3

import app.model.PatientIdentity
import app.args.BundleArgs

abstract class BindingDialogFragment : ScreenFragment() {

    /**
     * Built on the first read of binding, then cached for the fragment's lifetime.
     */
    private val bindingLazy = lazy { BundleArgs.get(requireArguments()) }

    val binding: PatientIdentity get() = bindingLazy.value as PatientIdentity
}
